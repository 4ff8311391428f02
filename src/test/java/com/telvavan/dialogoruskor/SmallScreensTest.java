package com.telvavan.dialogoruskor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.fragment.NavHostFragment;
import java.io.ByteArrayInputStream;
import java.util.Base64;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

public class SmallScreensTest extends AppTest {

    @Test
    public void feedbackMessageGoesByEmailWithTheUserId() {
        signIn("fb@example.com");
        Activity feedback = sendFeedback();
        Intent mail = shadowOf(feedback).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertTrue(Uri.decode(mail.getDataString()).endsWith("body= Мой ID:fb@example.com\nМое сообщение: Спасибо!"));
        assertTrue(feedback.isFinishing());
    }

    @Test
    public void feedbackGoesByEmailWithNoUserSignedIn() {
        loggedOutOnLevels();
        Intent mail = shadowOf(sendFeedback()).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(Uri.decode(mail.getDataString()).endsWith("body= Мой ID:\nМое сообщение: Спасибо!"));
    }

    /** From Levels: writes "Спасибо!" on the feedback screen and sends it by e-mail; returns that screen. */
    private Activity sendFeedback() {
        app.step("tap feedbackBut");
        app.step("tap sendMessageBut");
        app.step("type edit_text_message Спасибо!");
        Activity feedback = app.current();
        app.view("submitRatingBut").performClick();
        return feedback;
    }

    @Test
    public void feedbackUsesOnlyInstalledAppsAndIsPrefilledFromSubscriptions() {
        signIn("fb2@example.com");
        app.step("start Feedback FROM_ACTIVITY=subscription");
        app.step("tap telegramBut");
        assertEquals("У вас отсутствует Telegram.", ShadowToast.getTextOfLatestToast());
        PackageInfo whatsapp = new PackageInfo();
        whatsapp.packageName = "com.whatsapp";
        shadowOf(app.context().getPackageManager()).installPackage(whatsapp);
        app.step("tap whatsappBut");
        assertTrue(app.report().contains("VIEW https://api.whatsapp.com/send?phone=+10000000000&text=" + Uri.encode("Я хотел/хотелa бы получить доступ к курсу за 990р. Мой ID в приложении:fb2@example.com")));
        shadowOf((Application) app.context()).checkActivities(true);
        app.step("tap sendMessageBut");
        app.step("tap submitRatingBut");
        assertEquals("Почтовое приложение не найдено", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void partnerPhotosArePickedAndShownThenNextMovesOn() {
        signIn("photo@example.com");
        app.step("start PhotosUpload");
        app.step("grant");
        for (String who : new String[] {"Male", "Female"}) {
            Uri photo = Uri.parse("content://photos.example/" + who);
            byte[] png = Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNkYPhfDwAChwGA60e6kgAAAABJRU5ErkJggg==");
            shadowOf(app.context().getContentResolver()).registerInputStream(photo, new ByteArrayInputStream(png));
            app.step("tap upload" + who);
            app.step("image " + photo);
            app.step("wait 100");
            assertEquals(photo, ReflectionHelpers.getField(app.view(who.toLowerCase() + "Space"), "mUri"));
        }
        assertEquals("Дальше", text("skipNext"));
        app.step("tap skipNext");
        assertEquals(Levels.class, app.current().getClass());
    }

    @Test
    public void refusedStorageLeadsToTheAppSettings() {
        app.startScreen("PhotosUpload", null);
        app.step("deny");
        assertTrue(app.report().contains("App needs to access the Camera."));
        app.step("tap button1");
        assertTrue(app.report().contains("external: android.settings.APPLICATION_DETAILS_SETTINGS package:com.telvavan.dialogoruskor"));
    }

    private void pick(int position) {
        ((ListView) app.view("bonusList")).performItemClick(null, position, position);
        app.settle();
    }

    private int grey(int position) {
        return ((ListView) app.view("bonusList")).getChildAt(position).findViewById(R.id.greyImage).getVisibility();
    }

    @Test
    public void bonusesAreLockedForFreeUsersAndOpenForFullOnes() {
        signIn("bonus@example.com");
        app.step("tap bonusBut");
        assertEquals(9, ((ListView) app.view("bonusList")).getCount());
        assertEquals(View.VISIBLE, grey(0));
        pick(2);
        assertEquals(SubscriptionOptions.class, app.current().getClass());
        app.step("back");
        pick(8);
        assertTrue(app.report().contains("Гастротур: пример урока"));
        app.step("tap button1");
        app.set("databaseInfo/{uid}/userStatus=1");
        app.settle();
        assertEquals(View.GONE, grey(0));
        pick(4);
        assertEquals("Романтика", text("bonusName"));
        assertEquals("https://lessons.example/speakitContentRusKor/Bonuses/7.romance.html", shadowOf((WebView) app.view("webView0")).getLastLoadedUrl());
    }

    @Test
    public void bonusesOpenWithNoUserSignedIn() {
        loggedOutOnLevels();
        app.step("tap bonusBut");
        assertEquals(BonusMain.class, app.current().getClass());
    }

    private String lessons(String from) {
        app.step("start AlertDialogLessons FROM_ACTIVITY=" + from);
        return text("alarmLessonsTitle") + "/" + text("alarmLessonsContent").split("\n")[0] + "|";
    }

    @Test
    public void lessonsAlertTextFollowsWhereItCameFrom() {
        SpeakitDialogs.dialogId = 3;
        String name = app.context().getResources().getStringArray(R.array.diaNames)[3];
        assertEquals("Зачем этот этап?/Здесь вы закрепляете слова и фразы диалога, чтобы уверенно говорить дальше.|"
            + "Слушайте и повторяйте/Слушайте каждую фразу и повторяйте вслух.|"
            + name + "/Пора повторить этот диалог, чтобы он не забылся.|", lessons("CATE") + lessons("LISTENREPEAT") + lessons("REPEAT"));
        app.step("tap alarmLessonsYes");
        app.step("start AlertDialogLessons");
        assertEquals("Слушайте и повторяйте", text("alarmLessonsTitle"));
    }

    @Test
    public void loopPopupTextFollowsTheListeningRound() {
        ListenRepeat.repeatMode = false;
        ListenRepeat.loopDone = true;
        ListenRepeat.listenState = 2;
        app.startScreen("LoopPopup", null);
        assertEquals("Второй круг позади. Попробуйте повторять быстрее.", text("loopPopUpContent1"));
        ListenRepeat.repeatMode = true;
        ListenRepeat.listenState = 5;
        app.step("start LoopPopup");
        assertEquals("Отлично! Вы прослушали диалог пять раз.", text("loopPopUpContent1"));
        app.step("tap repeatAgainBut");
        assertEquals("Второй круг позади. Попробуйте повторять быстрее.", text("loopPopUpContent1"));
    }

    @Test
    public void templateFragmentsMoveToEachOtherInANavHost() {
        FragmentActivity host = Robolectric.setupActivity(FragmentActivity.class);
        NavHostFragment nav = NavHostFragment.create(R.xml.nav_graph2);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, nav).setPrimaryNavigationFragment(nav).commitNow();
        String seen = "";
        for (String button : new String[] {"button_first", "button_second", "button_first"}) {
            Fragment shown = nav.getChildFragmentManager().getPrimaryNavigationFragment();
            seen += shown.getClass().getSimpleName() + "|";
            shown.requireView().findViewById(app.context().getResources().getIdentifier(button, "id", app.context().getPackageName())).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("First2Fragment|Second2Fragment|First2Fragment|Second2Fragment", seen + nav.getChildFragmentManager().getPrimaryNavigationFragment().getClass().getSimpleName());
    }
}
