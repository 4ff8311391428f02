/*
 * Collects four typed answers, formats them into a labelled email body and hands it to the user's
 * chosen mail app, addressed to the support address. onCreate binds the fields, and submitRating
 * builds and sends the message. The screen closes only once a mail app has been launched.
 */
package com.telvavan.dialogoruskor;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.textfield.TextInputLayout;

public class Certificate extends AppCompatActivity {
    public TextInputLayout certField4Layout,
                    certField5Layout,
                    certField6Layout,
                    certField7Layout;
    public final String supportEmail = "help@lessons.example";
    public String recipientEmail, messageBody;
    public String[] recipientEmails;

    /**
     * Closes this screen without sending anything.
     */
    public void closeBonus(View view) {
        finish();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_certificate);

        certField4Layout = (TextInputLayout) findViewById(R.id.cert4);
        certField5Layout = (TextInputLayout) findViewById(R.id.cert5);
        certField6Layout = (TextInputLayout) findViewById(R.id.cert6);
        certField7Layout = (TextInputLayout) findViewById(R.id.cert7);
        Button sendMessageBut = (Button) findViewById(R.id.sendMessageBut);

        // The recipient starts as the single support address.
        recipientEmail = supportEmail;
    }

    public void submitRating(View view) {
        // Each answer is trimmed and placed after its label, one per line, with the certif8 text
        // after a blank line. For example, an answer of " Ann " gives "label:Ann" on its line.
        messageBody = getResources().getText(R.string.certif4)
                + ":"
                + certField4Layout.getEditText().getText().toString().trim()
                + "\n"
                + getResources().getText(R.string.certif5)
                + ":"
                + certField5Layout.getEditText().getText().toString().trim()
                + "\n"
                + getResources().getText(R.string.certif6)
                + ":"
                + certField6Layout.getEditText().getText().toString().trim()
                + "\n"
                + getResources().getText(R.string.certif7)
                + ":"
                + certField7Layout.getEditText().getText().toString().trim()
                + "\n\n"
                + getResources().getText(R.string.certif8);

        // With no comma in the address, this split yields a one-element array holding the whole
        // address.
        recipientEmails = recipientEmail.split(",");
        String messageSubject = getString(R.string.certif9);
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + recipientEmail));

        intent.putExtra(Intent.EXTRA_EMAIL, recipientEmails);
        intent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.certif9));
        intent.putExtra(Intent.EXTRA_TEXT, messageBody);

        // finish runs only after the chooser starts, so a failure keeps the typed answers on
        // screen. The toast then reports that no email client was found.
        try {
            startActivity(Intent.createChooser(intent, "Send message with ..."));
            finish();
        } catch (ActivityNotFoundException e) {
            Toast.makeText(Certificate.this, R.string.noEmailClient, Toast.LENGTH_SHORT).show();
        }
    }


}
