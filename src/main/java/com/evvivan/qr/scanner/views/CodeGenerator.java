/*
 * Lets the user type content for the kind chosen on the previous screen, pick a code symbology
 * from a dialog, and send both on to CodeReadyGif. onCreate reads the "CodeGenerationType" extra,
 * builds the chooser dialog, defaults the symbology to "QR Code" and sets the header icon and
 * input hint for that kind. The six selection handlers write one label into both `type` and the
 * on-screen label and then close the dialog. OnCreateCodeClicked checks the shown label and the
 * typed text before starting the next screen. Both the back button and the back arrow go to
 * CodeGeneratorType.
 */
package com.evvivan.qr.scanner.views;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.evvivan.qr.scanner.R;
import com.evvivan.qr.scanner.manager.AdsManager;

public class CodeGenerator extends AppCompatActivity {

    private EditText editText;
    private ImageView imageType;
    private String message = "";
    /**
     * Raw value of the "CodeGenerationType" extra. It picks the header icon and hint, and it is
     * forwarded unchanged as "GenerationType".
     */
    String codeGenerationType;
    private Button button_generate;
    private Spinner type_spinner;
    /**
     * Symbology label that is forwarded as "CodeType". Each selection handler sets it to the same
     * string it shows in selectedText.
     */
    private String type = "";
    TextView selectedText;
    private AlertDialog spinnerDialog;
    FrameLayout frameLayout;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_code_generator);


        AdsManager.getInstance().showInterstitialAd();

        //Banner Add
        frameLayout =  findViewById(R.id.native_banner_add);

        AdsManager.getInstance().loadNativeAppInstall(this, frameLayout, AdsManager.NativeAdType.BANNER_TYPE);

        imageType = this.findViewById(R.id.headerImage);
        button_generate = this.findViewById(R.id.generate_code);

        editText = findViewById(R.id.edit_text);
        selectedText = findViewById(R.id.selected_text);

        // A missing key yields "", which falls through to the default branch of
        // setCodeGenerationType and gets the text/number icon and hint.
        codeGenerationType = getIntent().getExtras().getString("CodeGenerationType", "");
        // The dialog is built once here, so onClickCodeType only shows it. The selection handlers
        // dismiss spinnerDialog, so it must exist before any of them can run.
        prepareSpinnerDialog();

        message = "";
        // Default, so a code type is still sent when the user never opens the chooser dialog.
        type = "QR Code";

        setCodeGenerationType(codeGenerationType);
    }



    private void setCodeGenerationType(String generationType){

        // Matching is exact and case-sensitive. Any other string, including "", takes the default
        // branch, which looks the same as TEXT.
        switch (generationType){

            case "TEXT":
                imageType.setImageDrawable(getResources().getDrawable(R.drawable.generate_text_number));
                editText.setHint("Write text / number");
                break;

            case "WEBSITE":
                imageType.setImageDrawable(getResources().getDrawable(R.drawable.generate_website));
                editText.setHint("Write a website URL \ne.g: www.google.com");
                break;
            case "EMAIL":
                imageType.setImageDrawable(getResources().getDrawable(R.drawable.generate_email));
                editText.setHint("Write email address \ne.g: user123@mail.example");

                break;
            case "PRODUCT_CODE":
                imageType.setImageDrawable(getResources().getDrawable(R.drawable.generate_product_code));
                editText.setHint("Write product code \ne.g: 0123456789");

                break;

            case "CONTACT":
                imageType.setImageDrawable(getResources().getDrawable(R.drawable.generate_contacts));
                editText.setHint("Write contact number \ne.g: name: 0123456789");

                break;

            default:
                imageType.setImageDrawable(getResources().getDrawable(R.drawable.generate_text_number));
                editText.setHint("Write text / number");

        }
    }

    /**
     * The chooser is started first, then the default back handling normally finishes this screen.
     * The chooser therefore replaces this screen instead of stacking on top of it.
     */
    public void OnBlackClicked(View view) {
        Intent intent=new Intent(CodeGenerator.this, CodeGeneratorType.class);
        startActivity(intent);
        super.onBackPressed();

    }

    @Override
    public void onBackPressed() {
        Intent intent=new Intent(CodeGenerator.this, CodeGeneratorType.class);
        startActivity(intent);
        super.onBackPressed();

    }

    public void OnCreateCodeClicked(View view) {
        // Reads the label from the view, not from `type`, so the check is against what the user
        // actually sees.
        TextView textView = CodeGenerator.this.findViewById(R.id.selected_text);
        if (( editText != null)){
            // The comparison is exact, so it only blocks while the label text equals this
            // placeholder string.
            if (!textView.getText().toString().equals("Please Select Code Type")){
                String tempMessage = editText.getText().toString();
                // Only a completely empty field is rejected. Text made only of spaces passes
                // through.
                if (!tempMessage.equals("")){
                    // These extra keys must match the ones CodeReadyGif reads with getString. This
                    // screen is not finished, so back from there returns here with the input
                    // intact.
                    Intent intent =new Intent(CodeGenerator.this, CodeReadyGif.class);
                    intent.putExtra("TexttoCreateQR", tempMessage);
                    intent.putExtra("GenerationType", codeGenerationType);
                    intent.putExtra("CodeType", type);
                    startActivity(intent);
                }else {
                    Toast.makeText(this, "Please write something to create QR Code.", Toast.LENGTH_SHORT).show();
                }

            }else {
                Toast.makeText(this, "Please select type to create QR Code.", Toast.LENGTH_SHORT).show();
            }
        }
    }


    private void prepareSpinnerDialog(){

        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflated with no parent because the dialog supplies the container once it is shown.
        View dialogView = inflater.inflate(R.layout.dialog_spinner_view, null);

        //Banner Add
        FrameLayout nativeAdLayout =  dialogView.findViewById(R.id.nativeBannerAdd);

        // The ad starts loading into the dialog's view when it is built, before the dialog is ever
        // shown.
        AdsManager.getInstance().loadNativeAppInstall(this, nativeAdLayout, AdsManager.NativeAdType.BANNER_TYPE);

        AlertDialog.Builder builder    = new AlertDialog.Builder(this);

        // The builder sets no title or buttons. All content comes from the inflated view attached
        // with setView.
        spinnerDialog = builder.create();
        spinnerDialog.setView(dialogView);

        spinnerDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

    }

    private void showSpinnerDialog(){

        if (spinnerDialog != null){
            spinnerDialog.show();
            // The styling runs after show() because the dialog's buttons are only set up once it
            // is shown. Passing null to setTransformationMethod removes the default all-caps
            // button text.
            spinnerDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(ContextCompat.getColor(this, android.R.color.darker_gray));
            spinnerDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTransformationMethod(null);


            spinnerDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(this, R.color.theme_color_yellow));
            spinnerDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTransformationMethod(null);
        }
    }

    public void onClickCodeType(View view) {

        showSpinnerDialog();
    }

    /**
     * Writes the same string to `type` and to the label. The dismiss relies on spinnerDialog
     * having been built in onCreate.
     */
    public void OnQRSelected(View view) {

        type = "QR Code";
        selectedText.setText("QR Code");
        spinnerDialog.dismiss();

    }

    public void OnDataMatrixSelected(View view) {

        type = "Data Matrix";
        selectedText.setText("Data Matrix");
        spinnerDialog.dismiss();
    }

    public void OnBarCodeSelected(View view) {

        type = "Barcode";
        selectedText.setText("Barcode");
        spinnerDialog.dismiss();

    }

    public void OnPdfSelected(View view) {

        type = "PDF 417";
        selectedText.setText("PDF 417");
        spinnerDialog.dismiss();
    }

    public void OnBarcode39Selected(View view) {

        type = "Barcode-39";
        selectedText.setText("Barcode-39");
        spinnerDialog.dismiss();

    }

    public void OnAztecSelected(View view) {

        type = "AZTEC";
        selectedText.setText("AZTEC");
        spinnerDialog.dismiss();
    }
}
