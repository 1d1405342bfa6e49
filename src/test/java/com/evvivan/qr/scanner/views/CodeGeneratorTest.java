/*
 * Robolectric tests of the generator screen, each instance opened through open() with the WEBSITE
 * kind. One test checks that clicking generate with empty text, or with text but no code type
 * chosen, only shows a toast and starts nothing. The other picks PDF 417 through the type dialog
 * and checks the extras handed to the reveal screen.
 */
package com.evvivan.qr.scanner.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.evvivan.qr.scanner.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CodeGeneratorTest {

    /**
     * Builds the activity and runs it through setup with the kind extra, which the tests later
     * expect back as GenerationType.
     */
    private static CodeGenerator open() {
        Intent intent = new Intent().putExtra("CodeGenerationType", "WEBSITE");
        return Robolectric.buildActivity(CodeGenerator.class, intent).setup().get();
    }

    @Test
    public void emptyTextAndAnUnchosenTypeAreRefused() {
        CodeGenerator activity = open();
        // Choosing QR while the text is still empty makes the empty-text toast the expected one;
        // the second instance covers the opposite case, with text but no type.
        activity.OnQRSelected(null);
        activity.findViewById(R.id.generate_code).performClick();
        assertEquals("Please write something to create QR Code.", ShadowToast.getTextOfLatestToast());

        CodeGenerator unchosen = open();
        ((EditText) unchosen.findViewById(R.id.edit_text)).setText("www.example.org");
        unchosen.findViewById(R.id.generate_code).performClick();
        assertEquals("Please select type to create QR Code.", ShadowToast.getTextOfLatestToast());

        // Checked only after both clicks, so neither refusal may have started an activity.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertNull(shadowOf(unchosen).getNextStartedActivity());
    }

    @Test
    public void aChosenTypeWithTextOpensTheRevealScreen() {
        CodeGenerator activity = open();
        ((EditText) activity.findViewById(R.id.edit_text)).setText("www.example.org");
        // Clicking the type label opens the dialog, and choosing PDF must close it and write its
        // label, which then travels as the CodeType extra.
        activity.findViewById(R.id.selected_text).performClick();
        activity.OnPdfSelected(null);

        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("PDF 417", ((TextView) activity.findViewById(R.id.selected_text)).getText().toString());
        activity.findViewById(R.id.generate_code).performClick();

        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(CodeReadyGif.class.getName(), intent.getComponent().getClassName());
        assertEquals("www.example.org", intent.getStringExtra("TexttoCreateQR"));
        assertEquals("WEBSITE", intent.getStringExtra("GenerationType"));
        assertEquals("PDF 417", intent.getStringExtra("CodeType"));
    }
}
