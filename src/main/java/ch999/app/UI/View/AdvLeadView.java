/*
 * The launch ad view inflates view_adv_lead into itself and exposes the image, the skip button and
 * a click hook for the detail button. Callers hide both buttons with reset before a new ad, then
 * show each one on its own when it is ready.
 */
package ch999.app.UI.View;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import ch999.app.UI.R;

/**
 * 启动图片广告：整屏图片，右上角跳过按钮，底部查看详情按钮（图片加载完后显示）
 */
public class AdvLeadView extends FrameLayout {
    private final ImageView advImg;
    private final TextView skipBt;
    private final TextView detailBt;

    public AdvLeadView(Context context) {
        this(context, null);
    }

    public AdvLeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // attachToRoot is true, so the layout's views sit directly under this FrameLayout and the
        // findViewById calls below find them.
        LayoutInflater.from(context).inflate(R.layout.view_adv_lead, this, true);
        advImg = findViewById(R.id.adv_img);
        skipBt = findViewById(R.id.skip_adv_bt);
        detailBt = findViewById(R.id.adv_detail_bt);
    }

    public ImageView getAdvImg() {
        return advImg;
    }

    /** 跳过按钮，id 为 skip_adv_bt */
    public TextView getSkipBt() {
        return skipBt;
    }

    /**
     * Only the detail button's listener is set here; callers reach the skip button through
     * getSkipBt.
     */
    public void setOnDetialClickListener(View.OnClickListener listener) {
        detailBt.setOnClickListener(listener);
    }

    /** 新广告展示前隐藏两个按钮 */
    public void reset() {
        skipBt.setVisibility(View.GONE);
        detailBt.setVisibility(View.GONE);
    }

    public void showSkipButton() {
        skipBt.setVisibility(View.VISIBLE);
    }

    public void showDetailButton() {
        detailBt.setVisibility(View.VISIBLE);
    }
}
