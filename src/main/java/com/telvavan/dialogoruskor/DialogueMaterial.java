/*
 * Shows one dialogue lesson. onCreate picks the lesson from the static SpeakitDialogs.dialogId,
 * loads its page into a JavaScript-enabled WebView, and wires the stage and navigation buttons to
 * NavigationClickListener with numeric codes. For dialogIds below 4 it also schedules a grammar
 * alert. Three parallel arrays map each id to a database key and a page URL; onCreate stores the
 * key in currentDialogName, and onStart then uses it to build the Firebase path. For a signed-in
 * user, onStart writes the dialog id and a reset lastStage and attaches a listener that onStop
 * detaches. endFirstStage adds grammarState before opening IntroEnd.
 */
package com.telvavan.dialogoruskor;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.auth.FirebaseAuth;

import app.dialogue.DialogClickListener;
import app.dialogue.DialogShower;
import app.dialogue.MediaCompletionListener;
import app.dialogue.NavigationClickListener;
import app.dialogue.WebErrorClient;

import com.google.firebase.auth.FirebaseUser;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;

import java.util.HashMap;

import helpers.DatabaseHelper;

import events.DatabaseCallback;

/**
 * Активити для прохождения диалога: показывает материал диалога в WebView,
 * подсказки по грамматике и проигрывает звук.
 * Сохраняет данные пользователя в Firebase.
 */
public class DialogueMaterial extends AppCompatActivity {

    // Карта данных для Firebase
    public final HashMap dataMap = new HashMap();
    /**
     * Database key of the current lesson, copied from dialogNames in onCreate; it stays null when
     * dialogId matches no entry in dialogIds.
     */
    public String currentDialogName;

    // WebView для отображения диалогов
    public WebView mainWebView;
    // WebView для подсказок
    public WebView hintWebView;
    // Контейнер для фона диалога
    public RelativeLayout diaBackLayout;
    // Медиапроигрыватель для звука текста
    public MediaPlayer textBubbleSound;
    // Кнопка переключения диалога
    public Button switchDiaButton;
    // ProgressBar для словаря
    public ProgressBar vocabProgressBar;
    // Кнопка повторного прослушивания
    public ImageView listenAgainButton;
    // Текст для подсказки 1
    public TextView pressMeText;
    // Текст для подсказки 2
    public TextView pressMeText2;
    // Диалог с информацией о грамматике
    public AlertDialog grammarAlertDialog;

    // Идентификаторы диалогов
    public final int[] dialogIds = {20, 21, 22, 23, 0, 1, 2, 3,4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19};
    /**
     * Parallel to dialogIds and dialogUrls, so index i of each array describes the same lesson and
     * all three must keep the same length and order; for example dialogId 0 sits at index 4,
     * giving the name "newDia0" and the lev0/dia0 page.
     */
    public final String[] dialogNames = {"newDia20", "newDia21", "newDia22", "newDia23", "newDia0", "newDia1", "newDia2", "newDia3",
            "newDia4", "newDia5", "newDia6", "newDia7","newDia8", "newDia9", "newDia10", "newDia11",
            "newDia12", "newDia13","newDia14", "newDia15", "newDia16", "newDia17", "newDia18", "newDia19"};
    public final String[] dialogUrls = {
            "http://content.example/lessons/lev00/dia0/dia0-0.html",
            "http://content.example/lessons/lev00/dia1/dia0-0.html",
            "http://content.example/lessons/lev00/dia2/dia0-0.html",
            "http://content.example/lessons/lev00/dia3/dia0-0.html",
            "http://content.example/lessons/lev0/dia0/dia0-0.html",
            "http://content.example/lessons/lev0/dia1/dia0-0.html",
            "http://content.example/lessons/lev0/dia2/dia0-0.html",
            "http://content.example/lessons/lev0/dia3/dia0-0.html",
            "http://content.example/lessons/lev1/dia0/dia0-0.html",
            "http://content.example/lessons/lev1/dia1/dia0-0.html",
            "http://content.example/lessons/lev1/dia2/dia0-0.html",
            "http://content.example/lessons/lev1/dia3/dia0-0.html",
            "http://content.example/lessons/lev2/dia0/dia0-0.html",
            "http://content.example/lessons/lev2/dia1/dia0-0.html",
            "http://content.example/lessons/lev2/dia2/dia0-0.html",
            "http://content.example/lessons/lev2/dia3/dia0-0.html",
            "http://content.example/lessons/lev3/dia0/dia0-0.html",
            "http://content.example/lessons/lev3/dia1/dia0-0.html",
            "http://content.example/lessons/lev3/dia2/dia0-0.html",
            "http://content.example/lessons/lev3/dia3/dia0-0.html",
            "http://content.example/lessons/lev4/dia0/dia0-0.html",
            "http://content.example/lessons/lev4/dia1/dia0-0.html",
            "http://content.example/lessons/lev4/dia2/dia0-0.html",
            "http://content.example/lessons/lev4/dia3/dia0-0.html"
    };

    /**
     * Set once in the constructor and used as the SharedPreferences file name, so every preference
     * read and write here shares that one private file.
     */
    public final String packageName;

    // Auth
    public String userId;
    /**
     * Points at the current lesson's node for the signed-in user; it is assigned only in onStart
     * when a user exists, so it stays null for a signed-out user.
     */
    public DatabaseReference databaseRef;
    // Слушатель данных диалога, снимается в onStop
    public ValueEventListener databaseListener;
    // Настройки
    public SharedPreferences preferences;
    // Событие в FireBase
    public FirebaseAnalytics analytics;

    /// Конструктор для инициализации packageName
    public DialogueMaterial() {
        packageName = "com.telvavan.dialogoruskor";
    }

    /**
     * Инициализация активити, настройка UI и загрузка WebView.
     * Устанавливает обработчики событий для кнопок.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dialogue_material);
        preferences = getSharedPreferences(packageName, MODE_PRIVATE);

        // Инициализация UI-компонентов
        switchDiaButton = findViewById(R.id.switchDiaBut);
        switchDiaButton.setVisibility(View.VISIBLE);

        vocabProgressBar = findViewById(R.id.vocabProgressBar2);
        vocabProgressBar.setVisibility(View.VISIBLE);

        diaBackLayout = findViewById(R.id.diaBack);
        hintWebView = findViewById(R.id.diaHintWeb);
        listenAgainButton = findViewById(R.id.listenAgainBut);
        pressMeText = findViewById(R.id.pressMeBut);
        pressMeText2 = findViewById(R.id.pressMeBut2);

        // The dialogue background, hint page, replay button and both press-me labels start hidden;
        // INVISIBLE keeps their layout space, unlike GONE.
        diaBackLayout.setVisibility(View.INVISIBLE);
        hintWebView.setVisibility(View.INVISIBLE);
        listenAgainButton.setVisibility(View.INVISIBLE);
        pressMeText.setVisibility(View.INVISIBLE);
        pressMeText2.setVisibility(View.INVISIBLE);

        // Проверка "Не показывать"
        String flag = preferences.getString("noShowGrammarAlert", "");
        switchDiaButton.setVisibility(View.GONE);
        // The switch button ends up shown only for dialogIds 0 and 1 and is GONE, taking no space,
        // for every other id.
        if ((SpeakitDialogs.dialogId == 0) || (SpeakitDialogs.dialogId == 1)) {
            switchDiaButton.setVisibility(View.VISIBLE) ;
        }
        else {switchDiaButton.setVisibility(View.GONE);}


        // Настройка WebView
        mainWebView = findViewById(R.id.webView0);
        // Passing true also drops disk-cached files, so each visit fetches the lesson page again.
        mainWebView.clearCache(true);
        WebSettings webSettings = mainWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBuiltInZoomControls(false);
        mainWebView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_INSET);
        mainWebView.setScrollbarFadingEnabled(false);
        // WebErrorClient and each NavigationClickListener receive this activity and an integer
        // code; the button codes do not follow the stage order, for example stage0 gets 8 and
        // stage2 gets 0.
        mainWebView.setWebViewClient(new WebErrorClient(this, 1));
        switchDiaButton.setOnClickListener(new NavigationClickListener(this,1));
        // Настройка кнопок грамматики
        ImageButton stage1_2 = findViewById(R.id.stage1);
        stage1_2.setOnClickListener(new NavigationClickListener(this,2));
        ImageButton stage2_2 = findViewById(R.id.stage3);
        stage2_2.setOnClickListener(new NavigationClickListener(this, 3));
        ImageButton stage3_2 = findViewById(R.id.stage4);
        stage3_2.setOnClickListener(new NavigationClickListener(this, 4));
        ImageButton stage4_2 = findViewById(R.id.stage5);
        stage4_2.setOnClickListener(new NavigationClickListener(this, 5));
        ImageButton stage5_2 = findViewById(R.id.stage6);
        stage5_2.setOnClickListener(new NavigationClickListener(this, 6));
        ImageButton stage6_2 = findViewById(R.id.stage7);
        stage6_2.setOnClickListener(new NavigationClickListener(this, 7));
        ImageButton stage0_2 = findViewById(R.id.stage0);
        stage0_2.setOnClickListener(new NavigationClickListener(this, 8));
        ImageButton stage7_2 = findViewById(R.id.stage2);
        stage7_2.setOnClickListener(new NavigationClickListener(this, 0));
        Button finishGrammarButton = findViewById(R.id.finishGrammar);

        // Установка изображений кнопок
        stage1_2.setImageResource(R.drawable.ic_stage1);
        stage7_2.setImageResource(R.drawable.ic_stage2);
        stage2_2.setImageResource(R.drawable.ic_stage3);
        stage3_2.setImageResource(R.drawable.ic_stage4);
        stage4_2.setImageResource(R.drawable.ic_stage5);
        stage5_2.setImageResource(R.drawable.ic_stage6);
        stage6_2.setImageResource(R.drawable.ic_stage7);
        // Only stage1 gets the orange rounded background; stage0 keeps its layout image because no
        // setImageResource call is made for it.
        stage1_2.setBackgroundResource(R.drawable.round_edg_orange);

        // Обработка начального интента
        Intent intent = getIntent();
        // The FROM_ACTIVITY extra selects an intro screen: ONBOARDING loads the first URL and
        // opens IntroDialogue with FIRSTUSER, SPEAKITDIALOGSBEGINNING opens IntroDialogue with an
        // empty extra, and any other value or a missing extra opens nothing.
        String scheme = intent.getStringExtra("FROM_ACTIVITY");
        if (scheme != null) {
            if (scheme.equals("ONBOARDING")) {
                // The lookup loop below still runs afterwards, so when dialogId matches an entry,
                // that entry's page is requested after this one.
                mainWebView.loadUrl(dialogUrls[0]);
                intent = new Intent(this, IntroDialogue.class);
                intent.putExtra("FROM_ACTIVITY", "FIRSTUSER");
                startActivity(intent);
            } else if (scheme.equals("SPEAKITDIALOGSBEGINNING")) {
                intent = new Intent(this, IntroDialogue.class);
                intent.putExtra("FROM_ACTIVITY", "");
                startActivity(intent);
            }
        }

        // Загрузка контента WebView
        for (int i = 0; i < dialogIds.length; i++) {
            // Linear search over dialogIds; with unique ids at most one entry matches, so loadUrl
            // runs once or not at all. For example, dialogId 21 hits index 1 and loads lev00/dia1.
            if (dialogIds[i] == SpeakitDialogs.dialogId) {
                mainWebView.loadUrl(dialogUrls[i]);

            }
        }

        // Привязка диалога к базе данных
        for (int i = 0; i < dialogIds.length; i++) {
            // Same index search as above, so the name and the URL always come from the same
            // position.
            if (dialogIds[i] == SpeakitDialogs.dialogId) {
                currentDialogName = dialogNames[i];

            }
        }

        // Any id above 3 stores userStatus "1"; ids 0 to 3 leave whatever value was already
        // stored.
        if(SpeakitDialogs.dialogId > 3){
            preferences.edit().putString("userStatus", "1").apply();
        }

        // Инициализация AlertDialog для грамматики
        if (SpeakitDialogs.dialogId < 4) {
            // The alert is built only for ids below 4, and its title and message depend on the id;
            // ids 0 and 1 share the same texts.
            AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(this, R.style.AlertDialogCustom));
            if ((SpeakitDialogs.dialogId == 0) || (SpeakitDialogs.dialogId == 1)) {
                builder.setTitle(R.string.explain1_0).setMessage(R.string.explain1);
            }
            else if (SpeakitDialogs.dialogId == 2) {
                builder.setTitle(R.string.explain1_0).setMessage(R.string.explain33);}
            else if (SpeakitDialogs.dialogId == 3) {
                builder.setTitle(R.string.explain60_0).setMessage(R.string.explain61);
            }

            // The single thanks button is handled by DialogClickListener with code 3.
            builder.setPositiveButton(R.string.alertDiaThanks, new DialogClickListener(this,3));

            grammarAlertDialog = builder.create();
            // Both DialogShower tasks run on the main thread, 5 and 35 seconds after creation,
            // with codes 0 and 1; nothing here cancels them if the user leaves earlier.
            new Handler(Looper.getMainLooper()).postDelayed(new DialogShower(this, 0), 5000);
            new Handler(Looper.getMainLooper()).postDelayed(new DialogShower(this, 1), 35000);
        }
        // The text-bubble sound plays once on open, and its completion goes to
        // MediaCompletionListener with code 0.
        textBubbleSound = MediaPlayer.create(this, R.raw.sound_text_bubble);
        textBubbleSound.start();
        textBubbleSound.setOnCompletionListener(new MediaCompletionListener(this, 0));

    }

    /**
     * Вызывается при запуске активити. Сохраняет данные диалога в Firebase
     * и отправляет событие аналитики.
     */
    @Override
    public final void onStart() {
        super.onStart();

        // With no signed-in user the database steps are skipped, but the analytics event below is
        // still logged.
        FirebaseAuth auth = FirebaseAuth.getInstance();
        FirebaseUser user = auth.getCurrentUser();
        if (user != null) {
            userId = user.getUid();
            // Ссылка на данные текущего диалога пользователя
            databaseRef = DatabaseHelper.reference("databaseInfo").child(userId);
            // resolve receives the databaseInfo/userId reference, the lesson name and the root
            // name; its result gets another userId child, and the lesson child is appended next.
            databaseRef = DatabaseHelper.resolve(databaseRef, currentDialogName, "databaseInfo").child(userId);
            databaseRef = databaseRef.child(currentDialogName);
            // The listener is added on every start and removed in onStop, so one listener stays
            // attached while the screen is visible.
            databaseListener = databaseRef.addValueEventListener(new DatabaseCallback(this, 24));
            // dataMap keeps its entries between calls, so the later write in endFirstStage also
            // carries dialogId.
            dataMap.put("dialogId", SpeakitDialogs.dialogId);
            databaseRef.updateChildren(dataMap);

            // stageMap resets lastStage to 0 and repeats dialogId. It is written both to the
            // user-level node from resolve and to the lesson node, so both start again from stage
            // 0 on each visit.
            HashMap<String, Object> stageMap = new HashMap<>();
            DatabaseReference userRef = DatabaseHelper.resolve(DatabaseHelper.reference("databaseInfo").child(userId), currentDialogName, "databaseInfo").child(userId);
            stageMap.put("lastStage", 0);
            stageMap.put("dialogId", SpeakitDialogs.dialogId);
            userRef.updateChildren(stageMap);
            databaseRef.updateChildren(stageMap);
        }

        // The event is logged on every onStart, so returning to the screen counts again.
        analytics = FirebaseAnalytics.getInstance(this);
        Bundle bundle = new Bundle();
        bundle.putInt("open_1st_stage", 1);
        analytics.logEvent("open_1st_stage", bundle);
    }

    /**
     * Вызывается при остановке активити. Снимает слушатель данных диалога,
     * onStart добавляет его снова.
     */
    @Override
    public final void onStop() {
        super.onStop();
        // The listener and databaseRef are assigned together in onStart, so a non-null listener
        // means databaseRef is set; a signed-out visit skips removal.
        if (databaseListener != null) {
            databaseRef.removeEventListener(databaseListener);
        }
    }

    /**
     * Обрабатывает завершение первого этапа грамматики.
     * Обновляет Firebase, если пользователь вошёл, и переходит к следующему экрану.
     * @param view Целевое представление
     */
    public void endFirstStage(View view) {
        // grammarState goes into the shared dataMap, which already holds dialogId from onStart, so
        // one update writes both.
        dataMap.put("grammarState", 1);
        // databaseRef exists only for a signed-in user, so the write is skipped otherwise while
        // the move to IntroEnd still happens.
        if (FirebaseAuth.getInstance().getCurrentUser() != null) {
            databaseRef.updateChildren(dataMap);
        }
        Intent finalScreenIntent = new Intent(this, IntroEnd.class);
        startActivity(finalScreenIntent);
    }

}
