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
        SpanUtils.c0(tvSentCaptcha)
                .a("验证码已发送到您的手机 ")
                .G(Color.parseColor("#999999")) // 设置文字颜色
                .a(mobileNumber + ",") // 显示手机号
                .G(Color.parseColor("#999999")) // 设置手机号颜色
                .a(" 输入验证码登录。")
                .G(Color.parseColor("#999999")) // 设置文字颜色
                .p();
    }

    /**
     * 显示"重新发送"文本
     * @param tvSentCaptcha TextView 对象
     */
    public static void showResendButton(TextView tvSentCaptcha) {
        SpanUtils.c0(tvSentCaptcha)
                .a("重新发送")
                .G(Color.parseColor("#2479DF")) // 蓝色字体
                .p();
    }

    /**
     * 显示倒计时的文本
     * @param tvSentCaptcha TextView 对象
     * @param countdownTime 当前倒计时时间，单位为秒
     */
    public static void showCountdownHint(TextView tvSentCaptcha, String countdownTime) {
        // countdownTime is shown as given plus "s", so "59" displays "59s" and null displays
        // "nulls".
        SpanUtils.c0(tvSentCaptcha)
                .a(countdownTime + "s") // 显示剩余时间
                .G(Color.parseColor("#2479DF")) // 蓝色字体
                .a("后可重新发送")
                .G(Color.parseColor("#333333")) // 文字颜色
                .p();
    }
}
