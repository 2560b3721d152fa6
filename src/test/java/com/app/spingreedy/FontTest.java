/*
 * Checks that the custom CTextView and CTButton use the font file named in their layouts. The coin
 * counter on MainActivity and the OK button on ThankYouActivity must both report the bordom.ttf
 * family. Views built from an empty attribute set must keep the same typeface as a plain AppCompat
 * view of the same kind.
 */
package com.app.spingreedy;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.widget.TextView;
import com.app.spingreedy.activity.MainActivity;
import com.app.spingreedy.activity.ThankYouActivity;
import com.app.spingreedy.customview.CTButton;
import com.app.spingreedy.customview.CTextView;
import org.junit.Test;
import org.robolectric.Robolectric;

public class FontTest extends AppTest {
    private static void assertFont(TextView view) {
        // Robolectric's shadow typeface records the asset path it was created from as the family
        // name, which lets the font be checked by its file path.
        assertEquals("fonts/bordom.ttf", shadowOf(view.getTypeface()).getFontDescription().getFamilyName());
    }

    @Test
    public void customViewsUseLayoutFont() { // J26
        CTextView coin = Robolectric.setupActivity(MainActivity.class).findViewById(R.id.txt_coin);
        assertFont(coin);
        ThankYouActivity thanks = Robolectric.setupActivity(ThankYouActivity.class);
        CTButton ok = thanks.findViewById(R.id.ok_btn);
        assertFont(ok);
        // Without a font_name, the views keep the typeface of their plain kind
        AttributeSet plain = Robolectric.buildAttributeSet().build();
        // With no font attribute given, the custom views must not swap in a font of their own.
        assertEquals(new AppCompatButton(thanks, plain).getTypeface(), new CTButton(thanks, plain).getTypeface());
        assertEquals(new AppCompatTextView(thanks, plain).getTypeface(), new CTextView(thanks, plain).getTypeface());
    }
}
