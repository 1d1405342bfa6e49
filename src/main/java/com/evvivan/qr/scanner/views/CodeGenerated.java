/*
 * Shows a code image for a piece of text, either by encoding the text with ZXing's
 * MultiFormatWriter or by loading a saved JPEG from app-private storage, depending on whether the
 * launching intent carried an image path. After a fresh encode succeeds, GenerateCode writes the
 * bitmap to the private BarCodeImages directory and inserts a BarCodeModel row through
 * BarCodeViewModel. The shared fields time and filePath carry the timestamp and file location from
 * that save to the later sharing step. Buttons let the user pick another format from a dialog,
 * which re-runs the same generate, save and record path, export the bitmap to shared storage once
 * the storage permission is granted, view the encoded text, or share the file. CreateImage sets
 * the codeGenerated flag and GenerateCode reads it, so an encode that ends with the flag false is
 * not stored.
 */
package com.evvivan.qr.scanner.views;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.app.ShareCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.evvivan.qr.scanner.Application;
import com.evvivan.qr.scanner.R;
import com.evvivan.qr.scanner.ScaneModule.zxing.integration.android.IntentIntegrator;
import com.evvivan.qr.scanner.database.BarCodeViewModel;
import com.evvivan.qr.scanner.manager.AdsManager;
import com.evvivan.qr.scanner.model.BarCodeModel;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Calendar;

public class CodeGenerated extends AppCompatActivity{

    /**
     * CreateImage sets this true on a successful encode, and GenerateCode clears it before saving;
     * every failure path ends in CreateImage's outer handler, which sets it false.
     */
    boolean codeGenerated = false;
    private ImageView imageView;
    /**
     * Holds the bitmap most recently produced by GenerateCode, and the export paths save this one.
     * It stays unset in view mode, where the image is only drawn into the view.
     */
    private Bitmap MyBitmap;
    /**
     * Edge length in pixels for the square formats (QR, Data Matrix, Aztec); the linear formats
     * and PDF 417 use the 660 by 264 pair, a 5:2 box.
     */
    private int size = 660;
    private int size_width = 660;
    private int size_height = 264;
    /**
     * onRequestPermissionsResult matches this code so that it can resume the export after the user
     * answers the prompt.
     */
    private static final int storagePermissionReqCode=350;
    /**
     * saveImageInternalStorage and saveBitmap each write this in their own format, so it holds
     * whichever ran last; GenerateCode reads it right after saveImageInternalStorage to date the
     * database row.
     */
    private String time;
    private ImageView success_imageview;
    private TextView success_text;
    /**
     * An empty imagePath selects generate mode, and a non-empty one selects view mode. filePath is
     * the file onShareClicked shares: the stored JPEG in view mode, or the private file written by
     * saveImageInternalStorage.
     */
    String imagePath,imageDate,generationType,codeType,texttoCreateQR,filePath = "";
    BarCodeViewModel viewModel;
    LinearLayout saveImage;
    private AlertDialog spinnerDialog;
    FrameLayout frameLayout;
    TextView types;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Full-screen flags are set before setContentView so that the layout is first measured
        // without the status bar.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_code_generated);
        AdsManager.getInstance().showInterstitialAd();
        frameLayout = findViewById(R.id.native_banner_add);
        AdsManager.getInstance().loadNativeAppInstall(CodeGenerated.this,frameLayout,AdsManager.NativeAdType.BANNER_TYPE);
        imageView = findViewById(R.id.codeImage);
        viewModel = new BarCodeViewModel((Application) getApplication());
        saveImage = findViewById(R.id.saveImage);
        types = findViewById(R.id.types);
        // ImagePath and ImageDate default to "" so the emptiness test below works when the caller
        // leaves them out; the bundle itself must be present or the next line throws.
        Bundle bundle = this.getIntent().getExtras();
        imageDate = bundle.getString("ImageDate","");
        imagePath = bundle.getString("ImagePath","");
        generationType = bundle.getString("GenerationType");
        codeType = bundle.getString("CodeType");
        texttoCreateQR = bundle.getString("TexttoCreateQR");

        if (imagePath.equals(""))
        {
            // Generate mode: encodes the passed text in the requested format, and on success saves
            // the image and records it.
            GenerateCode(texttoCreateQR, codeType);
        }
        else
        {
            // View mode: rebuilds the stored file's name as <path>/<date>.jpeg and hides the save
            // and type-switch controls, since this image already has a record.
            filePath = imagePath+"/"+imageDate+".jpeg";
            loadImageFromStorage(imagePath,imageDate,imageView);
            saveImage.setVisibility(View.INVISIBLE);
            types.setVisibility(View.INVISIBLE);
        }

        // Built once here, so spinnerDialog is non-null for every handler that dismisses it.
        prepareSpinnerDialog();
    }


    /**
     * Decodes <path>/<date>.jpeg into the given view; on an I/O failure the stack trace is printed
     * and the view keeps whatever it showed before.
     */
    private void loadImageFromStorage(String path, String date, ImageView imageview)
    {
        try
        {
            File file = new File(path, date+".jpeg");
            FileInputStream in = new FileInputStream(file);
            Bitmap b = BitmapFactory.decodeStream(in);
            in.close();
            imageview.setImageBitmap(b);
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }

    }
    /**
     * Encodes, stores, records, then displays, in that order; the selection handlers call this
     * again with a new type, and each successful call adds another file and row.
     */
    public void GenerateCode(String code, String type)
    {
        Bitmap bitmap = null;

        try
        {
            bitmap = CreateImage(code,type);
            MyBitmap = bitmap;

            // The flag is cleared before saving so that a later call saves only if its own encode
            // set the flag again.
            if(MyBitmap!=null && codeGenerated)
            {
                codeGenerated = false;
                String path = saveImageInternalStorage(MyBitmap);
                // The row gets the directory path plus the time string that is also the file's
                // name stem, which is how view mode can rebuild the full file name from path and
                // date.
                savetoSQLiteDatabase(code,time,path,generationType,type);
            }


        } catch (WriterException e) {
            e.printStackTrace();
        }

        // CreateImage returns a blank bitmap on its own failures, so bitmap stays null only if it
        // threw.
        if(bitmap != null)
            imageView.setImageBitmap(bitmap);

    }

    /**
     * Works in two steps: it maps the display name to an index, then encodes with the matching
     * BarcodeFormat and size and rasterises the resulting BitMatrix.
     */
    public Bitmap CreateImage(String text, String type) throws WriterException {
        BitMatrix bitMatrix = null;
        MultiFormatWriter multiFormatWriter = null;

        // Any failure, including a matrix left null by a failed encode, falls back to a blank bitmap
        try
        {
            int value;
            // A null type makes the string switch throw, which the outer handler catches; names
            // that match no case map to -1 and are encoded as QR.
            switch(type){
                case "QR Code":
                    value = 0;
                    break;
                case "Barcode":
                    value = 1;
                    break;
                case "Data Matrix":
                    value = 2;
                    break;
                case "PDF 417":
                    value = 3;
                    break;
                case "Barcode-39":
                    value = 4;
                    break;
                case "Barcode-93":
                    value = 5;
                    break;
                case "AZTEC":
                    value = 6;
                    break;

                default:
                    value = -1;
                    break;
            }

            switch(value){
                case 0:      // qr
                    multiFormatWriter = new MultiFormatWriter();
                    // QR has no inner catch, so an encoder exception here goes straight to the
                    // outer handler.
                    bitMatrix = multiFormatWriter.encode(text, BarcodeFormat.QR_CODE, size,size);
                    codeGenerated = true;
                    break;
                case 1:  // code128
                    try {
                        multiFormatWriter = new MultiFormatWriter();
                        // Linear Code 128 is drawn into the wide 660 by 264 box; an encoder
                        // exception lands in the catch below, which shows a toast and opens
                        // CodeGeneratorType.
                        bitMatrix = multiFormatWriter.encode(text, BarcodeFormat.CODE_128, size_width, size_height);
                        codeGenerated = true;
                    } catch (Exception e) {
                        e.printStackTrace();
                        codeGenerated = false;
                        Toast.makeText(this, "Text may have some invalid characters or Insufficient length to generate Code!", Toast.LENGTH_LONG).show();
                        startActivity(new Intent(this, CodeGeneratorType.class));
                    }
                    break;
                case 2: // DataMatrix
                    try{
                        multiFormatWriter = new MultiFormatWriter();
                        bitMatrix = multiFormatWriter.encode(text, BarcodeFormat.DATA_MATRIX, size,size);
                        codeGenerated = true;
                    }catch (Exception e){
                        e.printStackTrace();
                        codeGenerated = false;
                        Toast.makeText(this, "Text may have some invalid characters or Insufficient length to generate Code!", Toast.LENGTH_LONG).show();
                        startActivity(new Intent(this, CodeGeneratorType.class));
                        codeGenerated = true;
                    }
                    break;
                case 3: //PDF417
                    try{
                        multiFormatWriter = new MultiFormatWriter();
                        bitMatrix = multiFormatWriter.encode(text, BarcodeFormat.PDF_417, size_width,size_height);
                        codeGenerated = true;
                    }catch (Exception e){
                        e.printStackTrace();
                        codeGenerated = false;
                        Toast.makeText(this, "Text may have some invalid characters or Insufficient length to generate Code!", Toast.LENGTH_LONG).show();
                        startActivity(new Intent(this, CodeGeneratorType.class));
                    }
                    break;
                case 4:  // Barcode39
                    try{
                        multiFormatWriter = new MultiFormatWriter();
                        bitMatrix = multiFormatWriter.encode(text, BarcodeFormat.CODE_39, size_width,size_height);
                        codeGenerated = true;
                    }catch (Exception e){
                        e.printStackTrace();
                        codeGenerated = false;
                        Toast.makeText(this, "Text may have some invalid characters or Insufficient length to generate Code!", Toast.LENGTH_LONG).show();
                        startActivity(new Intent(this, CodeGeneratorType.class));
                    }
                    break;
                case 5: // Barcode93
                    try{
                        multiFormatWriter = new MultiFormatWriter();
                        bitMatrix = multiFormatWriter.encode(text, BarcodeFormat.CODE_93, size_width,size_height);
                        codeGenerated = true;
                    }catch (Exception e){
                        e.printStackTrace();
                        codeGenerated = false;
                        Toast.makeText(this, "Text may have some invalid characters or Insufficient length to generate Code!", Toast.LENGTH_LONG).show();
                        startActivity(new Intent(this, CodeGeneratorType.class));
                    }
                    break;
                case 6:  // AZTEC
                    try{
                        multiFormatWriter = new MultiFormatWriter();
                        bitMatrix = multiFormatWriter.encode(text, BarcodeFormat.AZTEC, size,size);
                        codeGenerated = true;
                    }catch (Exception e){
                        e.printStackTrace();
                        codeGenerated = false;
                        Toast.makeText(this, "Text may have some invalid characters or Insufficient length to generate Code!", Toast.LENGTH_LONG).show();
                        startActivity(new Intent(this, CodeGeneratorType.class));
                    }
                    break;

                default:
                    multiFormatWriter = new MultiFormatWriter();
                    bitMatrix = multiFormatWriter.encode(text, BarcodeFormat.QR_CODE, size,size);
                    codeGenerated = true;
                    break;
            }

            // The bitmap takes its size from the matrix, not from the requested size. Pixels are
            // stored row-major at index y*w+x, so with w=660 the module at x=3, y=2 lands at
            // 2*660+3=1323, black when set and white otherwise.
            int w = bitMatrix.getWidth();
            int h = bitMatrix.getHeight();
            int[] pixels = new int[w*h];
            for (int y = 0; y < h; y++) {
                for (int x = 0; x < w; x++) {
                    if (bitMatrix.get(x, y)) {
                        pixels[y * w + x] = 0xff000000;
                    }
                    else {
                        pixels[y * w + x] = 0xffffffff;
                    }
                }
            }
            // A stride of w tells setPixels that each row in the array is exactly w entries long.
            Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, w, 0, 0, w, h);

            return bitmap;
        }
        catch (Exception e)
        {
            e.printStackTrace();
            codeGenerated = false;
            Toast.makeText(this, "Text may have some invalid characters or Insufficient length to generate Code!", Toast.LENGTH_LONG).show();
            // A new ARGB bitmap starts fully transparent; returning it keeps GenerateCode's
            // display step working, while the false flag stops it from being saved.
            Bitmap mBitmap= Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
            startActivity(new Intent(this, CodeGeneratorType.class));
            return mBitmap;
        }

    }

    /**
     * Exports to shared storage and to the MediaStore gallery. Callers pass the encoded text as
     * method, so that text, each "/" made "_" and cut to its first 50 characters, becomes part of
     * the file name.
     */
    public void saveBitmap(Bitmap bitmap ,String method , String type ) {


        // When the write permission is missing, this asks for it but does not wait for the answer,
        // because the request is asynchronous; the writes below go ahead at once.
        String[] storagePermission = {Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE};
        int Storstate = ContextCompat.checkSelfPermission(CodeGenerated.this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        String file_location="";
        String path="";

        if(Storstate != PackageManager.PERMISSION_GRANTED)
            ActivityCompat.requestPermissions(this, storagePermission,1);

        final Calendar c = Calendar.getInstance();
        int mYear = c.get(Calendar.YEAR); // current year
        // Calendar.MONTH counts from zero, hence the +1.
        int mMonth = c.get(Calendar.MONTH) + 1; // current month
        int mDay = c.get(Calendar.DAY_OF_MONTH); // current day
        int hour = c.get(Calendar.HOUR_OF_DAY); // hour in 24h format
        int minute = c.get(Calendar.MINUTE); // minutes
        int second = c.get(Calendar.SECOND); // seconds
        int millis = c.get(Calendar.MILLISECOND); // milisec



        // Fields are joined with "_" and not zero-padded, so 9 seconds is written as 9 and 5
        // milliseconds as 5.
        String date_MilliSec_String =  String.valueOf(mYear) +"_" +String.valueOf(mMonth) +"_"  +String.valueOf(mDay)  +"_" +String.valueOf(hour)  +"_" +String.valueOf(minute)
                +"_" +String.valueOf(second)+"_" +String.valueOf(millis);
        // Replacing "/" with "_" keeps the length, so cutting at min(original length, 50) stays in
        // range; an 80-character text keeps its first 50 characters, and "a/b" becomes
        // "a_b_at_<stamp>".
        String name =  method.replace("/", "_").substring(0, Math.min(method.length(), 50)) +"_at_" + date_MilliSec_String;

        // Overwrites the shared time field with a dash-and-colon form that differs from the one
        // saveImageInternalStorage writes.
        time = String.valueOf(mYear) +"-" +String.valueOf(mMonth) +"-"  +String.valueOf(mDay) + " " +String.valueOf(hour)  +":" +String.valueOf(minute)
                +":" +String.valueOf(second)+"." +String.valueOf(millis);



        // One brand string selects a Camera subfolder under DCIM; every other brand gets a folder
        // directly under DCIM.
        if(Build.BRAND.equals("Xiaomi")) {
            file_location= Environment.getExternalStorageDirectory().getPath() + "/DCIM/Camera/AndroidBarcodeGenerator/"+name + type;
            path= Environment.getExternalStorageDirectory().getPath() + "/DCIM/Camera/AndroidBarcodeGenerator/";
        }
        else {
            file_location =Environment .getExternalStorageDirectory().getPath() + "/DCIM/AndroidBarcodeGenerator/"+name + type;
            path= Environment.getExternalStorageDirectory().getPath() +"/DCIM/AndroidBarcodeGenerator/";
        }
        Log.d("file_location",file_location);


        File file = new File(file_location);

        File dir = new File(path);
        // mkdirs creates any missing parents; an existing file with the same name is removed
        // first, although the millisecond stamp makes clashes unlikely.
        if(!dir.exists())
            dir.mkdirs();
        if (file.exists ())
            file.delete ();
        try {


            // The gallery entry comes from the MyBitmap field, titled with the time string, while
            // the file below is written from the bitmap parameter; both callers pass MyBitmap for
            // each.
            MediaStore.Images.Media.insertImage(getContentResolver(),MyBitmap, time , "Code");

            FileOutputStream out = new FileOutputStream(file);
            // A JPEG at quality 100; the toasts report whether compress succeeded, and I/O
            // exceptions are only logged.
            if(bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out))
            {
                out.flush();
                out.close();
                Toast.makeText(this, "Picture Saved Successfully to Gallery!", Toast.LENGTH_LONG).show();

            }
            else
            {
                Toast.makeText(this, "Code didn't Save Successfully!", Toast.LENGTH_LONG).show();
            }


        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * Writes PNG bytes under a .jpeg name; BitmapFactory detects the format from the content, so
     * loadImageFromStorage still decodes it.
     */
    private String saveImageInternalStorage(Bitmap bitmapImage){

        final Calendar c = Calendar.getInstance();
        int mYear = c.get(Calendar.YEAR); // current year
        int mMonth = c.get(Calendar.MONTH) + 1; // current month
        int mDay = c.get(Calendar.DAY_OF_MONTH); // current day
        int hour = c.get(Calendar.HOUR_OF_DAY); // current hour
        int minute = c.get(Calendar.MINUTE); // current minute
        int second = c.get(Calendar.SECOND); // current seconds
        int millis = c.get(Calendar.MILLISECOND); // milisec

        // Day-month-year, then the 24-hour hour, the minute, the second and the millisecond,
        // without padding.
        time =  String.valueOf(mDay) +"-"  +String.valueOf(mMonth) +"-" +String.valueOf(mYear)   + ", " +
                String.valueOf(hour)  +":" +String.valueOf(minute) +":" +String.valueOf(second)+"." +String.valueOf(millis);

        // Create imageDir
        ContextWrapper cw = new ContextWrapper(getApplicationContext());
        // getDir creates the directory on first use, inside the app's private data area with an
        // "app_" prefix added to the name.
        File directory = cw.getDir("BarCodeImages", Context.MODE_PRIVATE);
        // The file name stem is the time string just built, so the row's date and the file's name
        // share one string.
        File mypath=new File(directory,time+".jpeg");
        filePath = mypath.getAbsolutePath();
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(mypath);

            // Use the compress method on the BitMap object to write image to the OutputStream
            bitmapImage.compress(Bitmap.CompressFormat.PNG, 100, fos);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                fos.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Returns the directory rather than the file; the file's own path is left in filePath for
        // sharing.
        return directory.getAbsolutePath();
    }

    /**
     * Copies the five values into a new model and hands it to the view model for insertion.
     */
    private void savetoSQLiteDatabase(String text, String time, String path, String method, String codeType){

        BarCodeModel barCodeModel = new BarCodeModel();
        barCodeModel.setDate(time);
        barCodeModel.setMessage(text);
        barCodeModel.setImagePath(path);
        barCodeModel.setGeneration_type(method);
        barCodeModel.setCode_type(codeType);
        viewModel.insertBarCode(barCodeModel);

    }




    /**
     * Re-encodes the image as JPEG in memory and writes it over a fixed temporary_file.jpg in the
     * external storage root on every call. It then shares that file through the app's FileProvider
     * authority, with the title on a second chooser line.
     */
    public void onShareBarCode(Bitmap image, String barCodeTitle){

        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("image/jpeg");
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG,100, bytes);
        File f = new File(Environment.getExternalStorageDirectory().getPath() + "/temporary_file.jpg");
        try {
            f.createNewFile();
            FileOutputStream fo = new FileOutputStream(f);
            fo.write(bytes.toByteArray());
            fo.close();
        }catch (IOException e){
            e.printStackTrace();
        }
        share.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this, "com.evvivan.qr.scanner.fileprovider", f));
        startActivity(Intent.createChooser(share, "Share Image\n"+barCodeTitle));
    }


    /**
     * Sends the given content URI as a JPEG, with a fixed subject and text for targets that read
     * them.
     */
    private void share(Uri bmpUri) {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("image/jpeg");
        share.putExtra(Intent.EXTRA_SUBJECT, "Scanner");
        share.putExtra(Intent.EXTRA_TEXT, "Bar Code Image");
        share.putExtra(Intent.EXTRA_STREAM, bmpUri);
        startActivity(Intent.createChooser(share, "Share image"));

    }


    public static void shareImage(Context context, String pathOfFileToShare) {

        File imageFileToShare = new File(pathOfFileToShare);

        Uri uri;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            uri = Uri.fromFile(imageFileToShare);
        } else {
            uri = FileProvider.getUriForFile(
                    context,
                    context.getPackageName() + ".provider",
                    imageFileToShare);
        }

        ShareCompat.IntentBuilder.from((Activity) context)
                .setStream(uri)
                .setType("image/*")
                .setChooserTitle("Share Bar Code...")
                .startChooser();
    }

    /**
     * Generate mode starts a scan through IntentIntegrator, and view mode calls finish; both then
     * fall through to the default back handling, which also finishes this activity.
     */
    public void OnBlackClicked(View view) {
        if (imagePath.equals(""))
        {
            IntentIntegrator integrator = new IntentIntegrator(CodeGenerated.this);
            integrator.initiateScan();
        }
        else finish();
        super.onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // Same branching as OnBlackClicked: a scan in generate mode, finish in view mode, then
        // default back handling.
        if (imagePath.equals(""))
        {
            IntentIntegrator integrator = new IntentIntegrator(CodeGenerated.this);
            integrator.initiateScan();
        }
        else finish();
        super.onBackPressed();
    }

    public void OnSavePictureClicked(View view) {
        saveWithPermission();
    }

    /**
     * Only the write permission is checked. When it is granted, the image is exported, history is
     * opened and this screen closes; otherwise the permission is requested with
     * storagePermissionReqCode and the callback resumes the same steps.
     */
    private void saveWithPermission(){
        String[] storagePermission = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        int Storstate = ContextCompat.checkSelfPermission(CodeGenerated.this, Manifest.permission.WRITE_EXTERNAL_STORAGE);


        if (Storstate == PackageManager.PERMISSION_GRANTED){
            saveBitmap(MyBitmap, texttoCreateQR, ".jpeg");
            startActivity(new Intent(this,BarCodeHistory.class));
            finish();
        } else
            ActivityCompat.requestPermissions(CodeGenerated.this, storagePermission,storagePermissionReqCode);
    }

    @Override
    public void onRequestPermissionsResult(int RC, String per[], int[] PResult) {
        // Other request codes are ignored; an empty result array, as when the prompt is cancelled,
        // is treated like a denial and leads to the settings page.
        switch (RC) {
            case storagePermissionReqCode:
                if (PResult.length > 0 && PResult[0] == PackageManager.PERMISSION_GRANTED) {
                    saveBitmap(MyBitmap, texttoCreateQR, ".jpeg");
                    startActivity(new Intent(this,BarCodeHistory.class));
                    finish();
                } else {
                    GotoPermissionSetting();
                    Toast.makeText(CodeGenerated.this, "Needs to Allow Storage Permission", Toast.LENGTH_LONG).show();
                }
                break;
        }
    }

    /**
     * Opens this app's details page in system settings, addressed by a package: URI, so that the
     * user can grant storage there.
     */
    public void GotoPermissionSetting()
    {
        Intent i = new Intent();
        i.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        i.setData(uri);
        startActivity(i);
    }

    public void onShareClicked(View view) {
        // Shares whatever filePath holds, which is set in onCreate's view mode or by
        // saveImageInternalStorage.
        File file = new File(filePath);

        Uri uri = FileProvider.getUriForFile(
                this,
                "com.evvivan.qr.scanner.fileprovider",file );
        share(uri);
    }

    public void onViewContentClicked(View view) {
        // The dialog shows the raw encoded text; because it is not cancelable, only the Ok button
        // closes it.
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        dialogBuilder.getContext().setTheme(R.style.customDialog);
        dialogBuilder.setTitle("Content");
        dialogBuilder.setMessage(texttoCreateQR);
        dialogBuilder.setCancelable(false);
        dialogBuilder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        dialogBuilder.create();
        dialogBuilder.show();
    }

    public void onChangeQRTypesClicked(View view) {
        showSpinnerDialog();
    }

    /**
     * Inflates the type picker with no parent, loads a native ad into its container, and gives the
     * window a transparent background so the layout's own shape shows.
     */
    private void prepareSpinnerDialog(){
        LayoutInflater inflater = LayoutInflater.from(CodeGenerated.this);
        View view  = inflater.inflate(R.layout.dialog_spinner_view, null);
        FrameLayout frameLayout = view.findViewById(R.id.nativeBannerAdd);
        AdsManager.getInstance().loadNativeAppInstall(CodeGenerated.this,frameLayout,AdsManager.NativeAdType.BANNER_TYPE);
        spinnerDialog = new AlertDialog.Builder(CodeGenerated.this).create();
        spinnerDialog.setView(view);
        spinnerDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    private void showSpinnerDialog(){
        if (spinnerDialog != null){
            spinnerDialog.show();
            // AlertDialog builds its buttons only once show() has run, which is why the styling
            // follows the show call.
            spinnerDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(ContextCompat.getColor(CodeGenerated.this, android.R.color.darker_gray));
            spinnerDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTransformationMethod(null);
            spinnerDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(CodeGenerated.this, R.color.colorPrimary));
            spinnerDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTransformationMethod(null);
        }
    }

    /**
     * Each selection handler sets codeType, regenerates from the same text, which on success
     * stores another file and row, then dismisses the picker.
     */
    public void OnQRSelected(View view) {
        codeType = "QR Code";
        GenerateCode(texttoCreateQR,codeType);
        spinnerDialog.dismiss();
    }

    /**
     * Same steps for Data Matrix.
     */
    public void OnDataMatrixSelected(View view) {
        codeType = "Data Matrix";
        GenerateCode(texttoCreateQR,codeType);
        spinnerDialog.dismiss();
    }

    /**
     * Same steps for linear Code 128, shown under the name "Barcode".
     */
    public void OnBarCodeSelected(View view) {
        codeType = "Barcode";
        GenerateCode(texttoCreateQR,codeType);
        spinnerDialog.dismiss();
    }

    /**
     * Same steps for PDF 417, which uses the wide 660 by 264 box.
     */
    public void OnPdfSelected(View view) {
        codeType = "PDF 417";
        GenerateCode(texttoCreateQR,codeType);
        spinnerDialog.dismiss();
    }

    /**
     * Same steps for Code 39.
     */
    public void OnBarcode39Selected(View view) {
        codeType = "Barcode-39";
        GenerateCode(texttoCreateQR,codeType);
        spinnerDialog.dismiss();
    }

    /**
     * Same steps for Aztec, which uses the square size.
     */
    public void OnAztecSelected(View view) {
        codeType = "AZTEC";
        GenerateCode(texttoCreateQR,codeType);
        spinnerDialog.dismiss();
    }

}
