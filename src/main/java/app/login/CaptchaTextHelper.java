package app.login;

import android.graphics.Color;
import android.widget.TextView;

import com.blankj.utilcode.util.SpanUtils;

public class CaptchaTextHelper {

    /**
     * 显示验证码发送成功的提示
     * @param tvSentCaptcha TextView 对象
     * @param mobileNumber 手机号
     */
    public static void showCodeSentHint(TextView tvSentCaptcha, String mobileNumber) {
        // String concatenation turns a null mobileNumber into "null," rather than failing.
        SpanUtils.with(tvSentCaptcha)
                .append("验证码已发送到您的手机 ")
                .setForegroundColor(Color.parseColor("#999999")) // 设置文字颜色
                .append(mobileNumber + ",") // 显示手机号
                .setForegroundColor(Color.parseColor("#999999")) // 设置手机号颜色
                .append(" 输入验证码登录。")
                .setForegroundColor(Color.parseColor("#999999")) // 设置文字颜色
                .create();
    }

    /**
     * 显示"重新发送"文本
     * @param tvSentCaptcha TextView 对象
     */
    public static void showResendButton(TextView tvSentCaptcha) {
        SpanUtils.with(tvSentCaptcha)
                .append("重新发送")
                .setForegroundColor(Color.parseColor("#2479DF")) // 蓝色字体
                .create();
    }

    /**
     * 显示倒计时的文本
     * @param tvSentCaptcha TextView 对象
     * @param countdownTime 当前倒计时时间，单位为秒
     */
    public static void showCountdownHint(TextView tvSentCaptcha, String countdownTime) {
        // countdownTime is shown as given plus "s", so "59" displays "59s" and null displays
        // "nulls".
        SpanUtils.with(tvSentCaptcha)
                .append(countdownTime + "s") // 显示剩余时间
                .setForegroundColor(Color.parseColor("#2479DF")) // 蓝色字体
                .append("后可重新发送")
                .setForegroundColor(Color.parseColor("#333333")) // 文字颜色
                .create();
    }
}
