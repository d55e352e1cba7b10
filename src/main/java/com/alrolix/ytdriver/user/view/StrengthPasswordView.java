/*
 * Compound view with three bar segments and a label that rates a password as empty, weak, medium
 * or strong. checkPassword picks a status from the password's length and the number of character
 * classes it contains. setStrengthView then paints the segments: v_weak and v_strong get rounded
 * drawables built when the view is created, and v_medium gets a plain color. The drawables are
 * built from the application context and shared by all status changes of this instance. init must
 * run first so that the segment and label fields are set before any check.
 */
package com.alrolix.ytdriver.user.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.alrolix.ytdriver.R;
import com.alrolix.ytdriver.app.util.DisplayUtils;
import com.alrolix.ytdriver.app.util.StringUtils;
import com.noober.background.drawable.DrawableCreator;
import com.noober.background.view.BLView;
import com.ta.TAApplication;

public class StrengthPasswordView extends LinearLayout {

    private BLView v_weak;
    private View v_medium;
    private BLView v_strong;
    private TextView strength_text;

    /**
     * Only setStrengthView reads these codes; any other value is painted like
     * PASSWORD_NULL_STATUS.
     */
    public static final int PASSWORD_NULL_STATUS = 0;
    public static final int PASSWORD_WEAK_STATUS = 1;
    public static final int PASSWORD_MEDIUM_STATUS = 2;
    public static final int PASSWORD_STRONG_STATUS = 3;
    /**
     * 最小密码长度
     */
    public static final int PASSWORD_MINIMUM_LENGTH = 6;

    /**
     * Backgrounds for v_weak put a 3dp radius in the first and third corner slots; those for
     * v_strong use the second and fourth, the mirror arrangement.
     */
    Drawable weakDrawableRed = new DrawableCreator.Builder()
            .setSolidColor(Color.parseColor("#f52f1b"))
            .setCornersRadius(DisplayUtils.dipToPx(TAApplication.getApplication(),3),0.0f,DisplayUtils.dipToPx(TAApplication.getApplication(),3),0.0f)
            .build();
    Drawable weakDrawableYe = new DrawableCreator.Builder()
            .setSolidColor(Color.parseColor("#ffc600"))
            .setCornersRadius(DisplayUtils.dipToPx(TAApplication.getApplication(),3),0.0f,DisplayUtils.dipToPx(TAApplication.getApplication(),3),0.0f)
            .build();
    Drawable weakDrawableGreen = new DrawableCreator.Builder()
            .setSolidColor(Color.parseColor("#6ed18a"))
            .setCornersRadius(DisplayUtils.dipToPx(TAApplication.getApplication(),3),0.0f,DisplayUtils.dipToPx(TAApplication.getApplication(),3),0.0f)
            .build();

    Drawable strongDrawableGreen = new DrawableCreator.Builder()
            .setSolidColor(Color.parseColor("#6ed18a"))
            .setCornersRadius(0.0f,DisplayUtils.dipToPx(TAApplication.getApplication(),3),0.0f,DisplayUtils.dipToPx(TAApplication.getApplication(),3))
            .build();


    Drawable weakDrawableGray = new DrawableCreator.Builder()
            .setSolidColor(Color.parseColor("#cccccc"))
            .setCornersRadius(DisplayUtils.dipToPx(TAApplication.getApplication(),3),0.0f,DisplayUtils.dipToPx(TAApplication.getApplication(),3),0.0f)
            .build();
    Drawable strongDrawableGray = new DrawableCreator.Builder()
            .setSolidColor(Color.parseColor("#cccccc"))
            .setCornersRadius(0.0f,DisplayUtils.dipToPx(TAApplication.getApplication(),3),0.0f,DisplayUtils.dipToPx(TAApplication.getApplication(),3))
            .build();


    /**
     * Each ".*X.*" pattern, used with String.matches, tests whether the string contains at least
     * one such character.
     */
    public static final String REGEX_NUMBER = ".*[0-9].*";
    public static final String REGEX_LOWERCASE_LETTER = ".*[a-z].*";
    public static final String REGEX_UPPERCASE = ".*[A-Z].*";
    /**
     * The lookahead limits the match to printable ASCII (0x21–0x7e) that is not a letter or digit:
     * "ab#1" matches through '#', while "ab 1" does not, because a space is 0x20.
     */
    public static final String REGEX_SPECIAL_CHARACTER = ".*((?=[\\x21-\\x7e]+)[^A-Za-z0-9]).*";

    public StrengthPasswordView(Context context) {
        this(context, null);
    }

    public StrengthPasswordView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * All constructors end here, so inflation happens however the view is created.
     */
    public StrengthPasswordView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Inflating with this as the root attaches the layout's children to this LinearLayout,
        // which the findViewById calls below depend on.
        inflate(getContext(), R.layout.view_strength_password, this);

        v_weak = findViewById(R.id.v_weak);
        v_medium = findViewById(R.id.v_medium);
        v_strong = findViewById(R.id.v_strong);
        strength_text = findViewById(R.id.strength_text);
    }

    /**
     * Every branch sets all three segments and the label, so no colors from an earlier status
     * remain.
     */
    private void setStrengthView(int status) {
        switch (status) {

            case PASSWORD_WEAK_STATUS:
                v_weak.setBackground(weakDrawableRed);
                v_strong.setBackground(strongDrawableGray);
                v_medium.setBackgroundColor(Color.parseColor("#cccccc"));
                strength_text.setText("弱");

                break;
            case PASSWORD_MEDIUM_STATUS:
                v_weak.setBackground(weakDrawableYe);
                v_strong.setBackground(strongDrawableGray);
                v_medium.setBackgroundColor(Color.parseColor("#ffc600"));
                strength_text.setText("中");

                break;
            case PASSWORD_STRONG_STATUS:
                v_weak.setBackground(weakDrawableGreen);
                v_strong.setBackground(strongDrawableGreen);
                v_medium.setBackgroundColor(Color.parseColor("#5bd056"));
                strength_text.setText("强");

                break;
            case PASSWORD_NULL_STATUS:
            default:
                v_weak.setBackground(weakDrawableGray);
                v_strong.setBackground(strongDrawableGray);
                v_medium.setBackgroundColor(Color.parseColor("#cccccc"));
                strength_text.setText("");
                break;
        }
    }

    /**
     * 统计字符串中出现的字符类型数（数字、大写字母、小写字母、其他字符）
     */
    public static int stringCharTypeNum(String passWordStr) {
        // Each class flag is set to 1, not counted up, so the result is the number of distinct
        // classes from 0 to 4. "Other" covers everything outside ASCII digits and letters,
        // including spaces and non-ASCII. For example, "abc123" gives 2, "Ab1!" gives 4 and ""
        // gives 0.
        char[] ch = passWordStr.toCharArray();
        int digital = 0;
        int upper = 0;
        int lower = 0;
        int otether = 0;
        for (int i = 0; i < ch.length; i++) {
            if (ch[i] >= '0' && ch[i] <= '9')
                digital = 1;
            else if (ch[i] >= 'A' && ch[i] <= 'Z')
                upper = 1;
            else if (ch[i] >= 'a' && ch[i] <= 'z')
                lower = 1;
            else
                otether = 1;
        }

        int sum = digital + upper + lower + otether;
        return sum;
    }

    /**
     * 检测密码的安全强度
     */
    public void checkPassword(String pwdStrength) {
        // 密码小于6位且有输入时为弱
        if (pwdStrength.length() >= PASSWORD_MINIMUM_LENGTH) {
            // For six or more characters: one class is weak, two or three are medium, and all four
            // are strong. For example, "abcdef" is weak, "abc123" is medium and "Abc12!" is
            // strong.
            int calculationType = stringCharTypeNum(pwdStrength);
            switch (calculationType) {
                case 1:
                    setStrengthView(PASSWORD_WEAK_STATUS);
                    break;
                case 2:
                case 3:
                    setStrengthView(PASSWORD_MEDIUM_STATUS);
                    break;
                case 4:
                    setStrengthView(PASSWORD_STRONG_STATUS);
                    break;
                default:
                    setStrengthView(PASSWORD_NULL_STATUS);
                    break;
            }
        } else if (StringUtils.isNullOrEmpty(pwdStrength)){
            setStrengthView(PASSWORD_NULL_STATUS);
        } else {
            setStrengthView(PASSWORD_WEAK_STATUS);
        }
    }

}
