/*
 * Converts dp to whole pixels by delegating to SizeUtils.dp2px.
 */
package display;

import com.blankj.utilcode.util.SizeUtils;

public class DensityUtils {

    public static int dp2px(float dp) {
        return SizeUtils.dp2px(dp);
    }
}
