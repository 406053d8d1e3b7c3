package ir.brinevia.parna.mbank.inbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.allenliu.badgeview.BadgeView;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import ir.brinevia.parna.mbank.AppTestSupport;
import ir.brinevia.parna.mbank.R;
import ir.brinevia.parna.mbank.Screens.inbox.InboxActivity;
import ir.brinevia.parna.mbank.Screens.inbox.PrivateMessageFragment;
import ir.brinevia.parna.mbank.Screens.inbox.PublicMessageFragment;
import ir.brinevia.parna.mbank.Screens.newUI.newMainActivity;
import ir.brinevia.parna.mbank.StartSupport;
import ir.brinevia.parna.mbank.standin.Bank;

/**
 * The inbox as the home screen's message button opens it: private messages (read, delete) and
 * public messages (paged), with the unread count on the button.
 */
@RunWith(RobolectricTestRunner.class)
public class InboxTest {

    private static final String MOBILE = "09121234567";
    /** Long enough for the row to offer its expand button. */
    private static final String LONG_BODY = "خط\nخط\nخط\nخط\nخط\nخط\nخط\nخط\nخط\nخط\nخط\nپایان";
    private Bank bank;

    @Before
    public void startServer() {
        // A fresh server per test, so messages and users do not carry over.
        bank = AppTestSupport.startServer();
    }

    private InboxActivity openInbox(newMainActivity home) {
        home.findViewById(R.id.Rl_newMainActivity_message).performClick();
        Intent inbox = StartSupport.waitForStart(home, InboxActivity.class);
        return Robolectric.buildActivity(InboxActivity.class, inbox).setup().get();
    }

    /** The list of the tab at the position (0 private, 1 public), that tab shown. */
    private static RecyclerView list(InboxActivity inbox, int page) {
        ((ViewPager) inbox.findViewById(R.id.pager)).setCurrentItem(page);
        // Idling lets the pager attach the fragment for the chosen page before the fragment
        // manager is searched.
        shadowOf(Looper.getMainLooper()).idle();
        // Page 0 selects the private tab, and any other page number selects the public tab.
        Class<?> tab = page == 0 ? PrivateMessageFragment.class : PublicMessageFragment.class;
        for (Fragment fragment : inbox.getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(fragment)) {
                return fragment.getView().findViewById(R.id.my_recycler_view);
            }
        }
        // The tab's fragment was not attached, which fails the test with its class name.
        throw new AssertionError("no " + tab.getSimpleName());
    }

    private static int rows(RecyclerView list) {
        // -1 stands for "no adapter yet", so a wait for a row count cannot pass before the list is
        // filled.
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    @Test
    public void privateMessagesAreCountedReadAndDeleted() {
        // Activation comes first because userByMobile and addPrivateMessage need the user to
        // exist.
        AppTestSupport.activate(MOBILE);
        Bank.User user = bank.userByMobile(MOBILE);
        JsonObject first = bank.addPrivateMessage(user, "قسط وام", LONG_BODY);
        bank.addPrivateMessage(user, "کیف پول", "شارژ کیف پول انجام شد");
        newMainActivity home = Robolectric.buildActivity(newMainActivity.class).setup().get();

        // The badge is found by walking the window's view tree for the first BadgeView.
        BadgeView badge = find(home.getWindow().getDecorView(), BadgeView.class);
        // Two unread private messages must show as the badge text "2".
        AppTestSupport.waitFor(() -> badge.isShown() && badge.getText().toString().equals("2"));

        InboxActivity inbox = openInbox(home);
        RecyclerView list = list(inbox, 0);
        AppTestSupport.waitFor(() -> rows(list) == 2);
        assertTrue(AppTestSupport.texts(list).contains("کیف پول"));

        // The newest comes first; opening the older one's body reports it read.
        View row = list.getChildAt(1);
        // The expand button exists because LONG_BODY is long enough. Idling for one second lets
        // the row's delayed work run.
        row.findViewById(R.id.expand_collapse).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // first is the Bank's own record, and its displayed flag turns true once the app reports
        // the message read.
        AppTestSupport.waitFor(() -> first.get("displayed").getAsBoolean());

        // Deleting the same older row must leave one row on screen and only the newer message in
        // the Bank's list.
        row.findViewById(R.id.imdelete).performClick();
        AppTestSupport.waitFor(() -> rows(list) == 1);
        assertEquals(1, user.messages.size());
        assertEquals("کیف پول", user.messages.get(0).get("title").getAsString());
    }

    @Test
    public void publicMessagesComeTenAtATime() {
        // Twelve public messages, two more than one page of ten.
        for (int i = 1; i <= 12; i++) {
            bank.addPublicMessage("خبر " + i, "متن خبر " + i);
        }
        newMainActivity home = Robolectric.buildActivity(newMainActivity.class, AppTestSupport.activate(MOBILE)).setup().get();
        InboxActivity inbox = openInbox(home);
        RecyclerView list = list(inbox, 1);
        AppTestSupport.waitFor(() -> rows(list) == 10);
        // The first page holds the newest message, which was added last.
        assertTrue(AppTestSupport.texts(list).contains("خبر 12"));

        // Scrolling to index 9, the last loaded row, should fetch the next page and bring the
        // count to 12.
        list.scrollToPosition(9);
        AppTestSupport.waitFor(() -> rows(list) == 12);
    }

    @Test
    public void aRefusedListShowsTheServersMessage() {
        newMainActivity home = Robolectric.buildActivity(newMainActivity.class, AppTestSupport.activate(MOBILE)).setup().get();
        // Users are cleared after the home screen has loaded, so only the inbox's request is
        // refused.
        bank.users.clear();
        InboxActivity inbox = openInbox(home);
        // Showing the private tab makes its fragment load, which brings up the refusal.
        list(inbox, 0);

        AppTestSupport.waitFor(() -> AppTestSupport.dialogTexts().stream()
                .anyMatch(t -> t.contains("کاربر شناخته نشد، لطفا دوباره وارد شوید")));
    }

    /**
     * Searches depth first and returns the first view of the type, or null if there is none.
     */
    private static <T> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
