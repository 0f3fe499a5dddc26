package ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Stand-in for the ad network, which is not rebuilt here: its banner is a plain grey box with the
 * word "Ad", and it fetches nothing.
 */
public class AdBanner extends TextView {

    public AdBanner(Context context) {
        super(context);
        setText("Ad");
        setGravity(Gravity.CENTER);
        setTextColor(Color.BLACK);
        setBackgroundColor(Color.LTGRAY);
        setPadding(0, 16, 0, 16);
    }
}
