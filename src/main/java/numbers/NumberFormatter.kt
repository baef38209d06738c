package numbers

import java.math.BigDecimal
import java.math.RoundingMode

object NumberFormatter {
    /**
     * 格式化数字
     * @param [number] 待格式化的数字
     * @param [scale] 小数点位数
     * @param [ignoreZero] true: 将 0.0 转为"0" (即，去除小数位)
     * @param [roundingMode] 舍入方式，默认 RoundingMode.HALF_UP (四舍五入)
     * @return [String] 格式化结果
     */
    fun format(
        number: Number, scale: Int, ignoreZero: Boolean = false, roundingMode: RoundingMode = RoundingMode.HALF_UP
    ): String {
        // Only an exact zero gives "0"; 0.001 at scale 2 still gives "0.00".
        return if (ignoreZero && number.toDouble() == 0.0) {
            "0"
        } else {
            // valueOf goes through Double.toString, so 2.675 at scale 2 rounds to 2.68.
            BigDecimal.valueOf(number.toDouble()).setScale(scale, roundingMode).toString()
        }
    }
}
