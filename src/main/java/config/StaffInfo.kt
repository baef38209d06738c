package config

/**
 * The staff member the app is signed in as, from the settings "staff_logo", "staff_name" and
 * "staff_count".
 */
object StaffInfo {
    /** The avatar URL, null when there is none. */
    @JvmStatic
    fun getStaffLogo(): String? = AppConfig.getString("staff_logo", "").ifEmpty { null }

    @JvmStatic
    fun getStaffName(): String = AppConfig.getString("staff_name", "")

    /** The number shown on the avatar badge. */
    @JvmStatic
    fun getStaffCount(): Int = AppConfig.getInt("staff_count", 0)
}
