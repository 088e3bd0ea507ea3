// Stand-in for ahmadrosid's CustomTextView (served only by JitPack): a plain TextView; the original only sets a font.
package ahmadrosid.com.lib;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class CustomTextView extends TextView {

    public CustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
