/*
 * Lets the user rate the app or contact support. onCreate shows the rating button and can pre-fill
 * the message, sendMessageOpen reveals the email block and relabels the button, and submitRating
 * opens a mail app through a mailto chooser. submitTelegram and submitWhatsapp first ask
 * PackageManager whether the app is installed, then either open a link or show a toast. Each
 * contact method builds messageText from the typed message and the signed-in user's email, or from
 * an empty string when nobody is signed in.
 */
package com.telvavan.dialogoruskor;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.auth.FirebaseAuth;

import listeners.ButtonClickListener;

import java.util.HashMap;

/**
 * Активити для отправки обратной связи: оценка, email, Telegram или Whatsapp.
 */
public class Feedback extends AppCompatActivity {

  public LinearLayout emailLayout;
  public String messageText;
  /**
   * This address is placed as-is, encoded, into the mailto URI.
   */
  public final String sendEmail = "support@mail.example";
  public EditText editTextMessage;
  public Button submitRatingBtn;
  public RatingBar ratingBar;

  public Feedback() {
    new HashMap<>();
  }

  /**
   * Инициализация активити и настройка UI.
   */
  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_feedback);

    emailLayout = findViewById(R.id.emailLinerLayout);
    EditText editTextTo = findViewById(R.id.edit_text_to);
    editTextMessage = findViewById(R.id.edit_text_message);
    submitRatingBtn = findViewById(R.id.submitRatingBut);
    submitRatingBtn.setText(R.string.rate_dialog_title);
    submitRatingBtn.setVisibility(View.VISIBLE);
    Button sendMessageBtn = findViewById(R.id.sendMessageBut);
    sendMessageBtn.setVisibility(View.VISIBLE);
    TextView orTxt = findViewById(R.id.orAnotherAct);
    orTxt.setVisibility(View.VISIBLE);

    ratingBar = findViewById(R.id.myRatingBar);

    Intent intentF = getIntent();
    String fromActivity = intentF.getStringExtra("FROM_ACTIVITY");
    if (fromActivity != null) {
      // When FROM_ACTIVITY is "subscription", the message box is pre-filled with a course access
      // request; any other value or a missing extra leaves it empty.
      if (fromActivity.equals("subscription")) {
        editTextMessage.setText("Я хотел/хотелa бы получить доступ к курсу за 990р.");
      }
    }

    // The rating button delegates to ButtonClickListener with code 4.
    submitRatingBtn.setOnClickListener(new ButtonClickListener(this,4));

    // A transparent window background means only the layout's own views are drawn over what lies
    // beneath.
    getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
  }

  /**
   * Показывает блок ввода email.
   */
  public void sendMessageOpen(View view) {

    emailLayout.setVisibility(View.VISIBLE);
    submitRatingBtn.setVisibility(View.VISIBLE);
    // The same button that starts as the rating button is relabelled send_but here.
    submitRatingBtn.setText(R.string.send_but);

  }

  /**
   * Отправляет email с текстом.
   */
  public void submitRating(View view) {
    // The user's email serves as the ID, so a signed-out user produces an empty ID after the
    // label.
    messageText = " Мой ID:" + (FirebaseAuth.getInstance().getCurrentUser() == null ? "" : FirebaseAuth.getInstance().getCurrentUser().getEmail()) + "\nМое сообщение: " + editTextMessage.getText().toString();
    String[] email = sendEmail.split(",");
    String subject = getString(R.string.subjectEmail2);

    // Формируем URI
    Uri uri = Uri.parse("mailto:" + Uri.encode(sendEmail) + "?subject=" + Uri.encode(subject) + "&body=" + Uri.encode(messageText));

    // Создаем интент для отправки email
    Intent intent = new Intent(Intent.ACTION_SENDTO, uri);

    // The catch below handles ActivityNotFoundException from startActivity by showing a toast and
    // keeping this screen open.
    try {
      startActivity(Intent.createChooser(intent, "Send message with ..."));
      // The activity closes once the chooser has been launched.
      finish(); // Закрываем текущую активность
      submitRatingBtn.setText(R.string.emailClient);

    } catch (ActivityNotFoundException e) {
      // Уведомляем пользователя, если нет подходящего приложения
      Toast.makeText(this, R.string.noEmailClient, Toast.LENGTH_SHORT).show();
    }
  }

  /**
   * Закрывает активити.
   */
  public void closeBonus(View view) {
    finish();
  }

  /**
   * Открывает Telegram.
   */
  public void submitTelegram(View view) {
    messageText = editTextMessage.getText().toString() + " Мой ID в приложении:" + (FirebaseAuth.getInstance().getCurrentUser() == null ? "" : FirebaseAuth.getInstance().getCurrentUser().getEmail());

    // Формируем URI
    String uriString = Uri.encode(messageText);

    // Проверяем, является ли строка пустой с использованием метода isEmpty
    if (!uriString.isEmpty()) {

      // Telegram is detected by package name: getPackageInfo throws NameNotFoundException when the
      // package is absent.
      String telegramPackage = "org.telegram.messenger";

      PackageManager pm = getPackageManager();
      boolean isTelegramInstalled;

      try {
        pm.getPackageInfo(telegramPackage, PackageManager.GET_ACTIVITIES);
        isTelegramInstalled = true;
      } catch (PackageManager.NameNotFoundException e) {
        isTelegramInstalled = false;
      }

      if (isTelegramInstalled) {

        // This opens the fixed t.me link; messageText is built above but is not passed along.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri
          .parse("https://t.me/support_contact"));
        startActivity(intent);
      } else {
        Toast.makeText(this, "У вас отсутствует Telegram.", Toast.LENGTH_SHORT).show();
      }

    }
  }

  /**
   * Открывает Whatsapp.
   */
  public void submitWhatsapp(View view) {
    messageText = editTextMessage.getText().toString().concat(" Мой ID в приложении:" + (FirebaseAuth.getInstance().getCurrentUser() == null ? "" : FirebaseAuth.getInstance().getCurrentUser().getEmail()));
    String subject = getString(R.string.subjectEmail2);

    // Формируем URI
    String uriString = Uri.encode(messageText);

    // Проверяем, является ли строка пустой с использованием метода isEmpty
    if (!uriString.isEmpty()) {

      // Проверяем, установлено ли приложение WhatsApp
      String whatsappPackage = "com.whatsapp";

      PackageManager pm = getPackageManager();
      boolean isWhatsAppInstalled;

      try {
        pm.getPackageInfo(whatsappPackage, PackageManager.GET_ACTIVITIES);
        isWhatsAppInstalled = true;
      } catch (PackageManager.NameNotFoundException e) {
        isWhatsAppInstalled = false;
      }

      if (isWhatsAppInstalled) {
        // uriString is already percent-encoded, so it can be appended directly as the text
        // parameter.
        String whatsappNumber = "+10000000000";
        // Создаем интент для открытия WhatsApp
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://api.whatsapp.com/send?phone=" + whatsappNumber + "&text=" + uriString));
        startActivity(intent);
      } else {
        Toast.makeText(this, "У вас отсутствует Whatsapp.", Toast.LENGTH_SHORT).show();
      }

    }
  }
}
