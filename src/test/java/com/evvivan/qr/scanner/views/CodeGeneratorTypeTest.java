/*
 * Checks that each of the five kind buttons on the type hub starts the generator with its kind
 * name. It also checks that the generator, opened from that same intent, shows the matching header
 * icon and hint.
 */
package com.evvivan.qr.scanner.views;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ImageView;

import com.evvivan.qr.scanner.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BiConsumer;

@RunWith(RobolectricTestRunner.class)
public class CodeGeneratorTypeTest {

    /**
     * Only the hub is used by each lambda, and the second argument is always null. The started
     * intent is fed into a new generator, so the CodeGenerationType extra is covered from both
     * ends.
     */
    private static void check(BiConsumer<CodeGeneratorType, Object> choice, String label, int icon, String hint) {
        CodeGeneratorType hub = Robolectric.setupActivity(CodeGeneratorType.class);
        choice.accept(hub, null);

        Intent intent = shadowOf(hub).getNextStartedActivity();
        assertEquals(CodeGenerator.class.getName(), intent.getComponent().getClassName());
        assertEquals(label, intent.getStringExtra("CodeGenerationType"));

        CodeGenerator generator = Robolectric.buildActivity(CodeGenerator.class, intent).setup().get();
        ImageView header = generator.findViewById(R.id.headerImage);
        assertEquals(label, icon, shadowOf(header.getDrawable()).getCreatedFromResId());
        // Only the hint's first line is compared, and anything after a newline is ignored; the
        // expected strings keep their trailing spaces.
        assertEquals(hint, ((EditText) generator.findViewById(R.id.edit_text)).getHint().toString().split("\n")[0]);
    }

    @Test
    public void eachKindOpensTheGeneratorWithItsIconAndHint() {
        check((hub, v) -> hub.onTextClicked(null), "TEXT", R.drawable.generate_text_number, "Write text / number");
        check((hub, v) -> hub.onClickWebsite(null), "WEBSITE", R.drawable.generate_website, "Write a website URL ");
        check((hub, v) -> hub.onEmailClicked(null), "EMAIL", R.drawable.generate_email, "Write email address ");
        check((hub, v) -> hub.OnProductCodeClicked(null), "PRODUCT_CODE", R.drawable.generate_product_code, "Write product code ");
        check((hub, v) -> hub.onContactClicked(null), "CONTACT", R.drawable.generate_contacts, "Write contact number ");
    }
}
