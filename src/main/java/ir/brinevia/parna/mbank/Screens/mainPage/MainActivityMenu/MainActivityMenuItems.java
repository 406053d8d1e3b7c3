/*
 * Builds the fixed data for the main menu's expandable list. Each Parent factory pairs a display
 * title with a child list and a string resource, and allMenuItems gathers ten of them in a fixed
 * order. Only the login and register entries get children: the other child factories return null,
 * and logout passes null directly. Titles must stay identical to the case labels in
 * MainMenuViewHolder.bindItem, which routes clicks by comparing titles.
 */
package ir.brinevia.parna.mbank.Screens.mainPage.MainActivityMenu;

import ir.brinevia.parna.mbank.Models.MainMenuModel.Child;
import ir.brinevia.parna.mbank.Models.MainMenuModel.Parent;
import ir.brinevia.parna.mbank.R;

import java.util.Arrays;
import java.util.List;

public class MainActivityMenuItems {

    /**
     * Each factory builds a new Parent on every call. The third argument is the string resource
     * that bindItem later reads back through getIconResId and sets as the icon text.
     */
    public static Parent transactionsItem() {

        return new Parent(
                "لیست تراکنش‌ها",
                transactionsChildren(),
                R.string.all_transactions);
    }

    public static Parent simCardBalanceItem() {

        return new Parent(
                "موجودی سیم‌کارت",
                simCardBalanceChildren(),
                R.string.simcard_balance);
    }

    public static Parent loginItem() {

        return new Parent(
                "ورود پذیرندگان",
                loginChildren(),
                R.string.accepter_login);
    }

    public static Parent registerItem() {

        return new Parent(
                "ثبت پذیرندگان",
                registerChildren(),
                R.string.accepter_register);
    }


    public static Parent supportItem() {

        return new Parent(
                "پشتیبان دستگاه پذیرندگان",
                supportChildren(),
                R.string.accepter_support);
    }

    public static Parent lotteryItem() {

        return new Parent(
                "قرعه‌کشی",
                lotteryChildren(),
                R.string.lottery);
    }

    public static Parent creditCardItem() {

        return new Parent(
                "کارت‌های پرکاربرد",
                creditCardChildren(),
                R.string.credit_card);
    }

    public static Parent settingsItem() {

        return new Parent(
                "تنظیمات",
                settingsChildren(),
                R.string.setting);
    }

    public static Parent aboutUsItem() {

        return new Parent(
                "درباره‌ی ما",
                aboutUsChildren(),
                R.string.aboutus);
    }

    public static Parent logoutItem() {

        // Logout passes null children directly, and bindItem hides its arrow and shows a
        // confirmation dialog instead of expanding it.
        return new Parent(
                "خروج",
                null,
                R.string.logout);
    }

    /**
     * Arrays.asList returns a fixed-size list, so adding or removing entries throws. This order
     * puts credit cards before lottery, unlike the order of the factories above.
     */
    public static List<Parent> allMenuItems() {

        return Arrays.asList(
                MainActivityMenuItems.transactionsItem(),
                MainActivityMenuItems.simCardBalanceItem(),
                MainActivityMenuItems.loginItem(),
                MainActivityMenuItems.registerItem(),
                MainActivityMenuItems.supportItem(),
                MainActivityMenuItems.creditCardItem(),
                MainActivityMenuItems.lotteryItem(),
                MainActivityMenuItems.settingsItem(),
                MainActivityMenuItems.aboutUsItem(),
                MainActivityMenuItems.logoutItem());
    }

    /**
     * Returns null rather than an empty list, so anything that walks a Parent's children must
     * handle null for every entry except login and register.
     */
    public static List<Child> transactionsChildren() {

        return null;
    }

    public static List<Child> simCardBalanceChildren() {

        return null;
    }

    public static List<Child> loginChildren() {

        // The login title has no case in bindItem and falls to the default branch, so this row
        // expands to show these three children.
        return Arrays.asList(
                new Child("ورود پذیرنده"),
                new Child("ورود راننده"),
                new Child("گزارش پرداخت بارکد"));
    }

    public static List<Child> registerChildren() {

        return Arrays.asList(
                new Child("ثبت پذیرندگی"),
                new Child("پیگیری ثبت پذیرندگی"));
    }

    public static List<Child> supportChildren() {

        return null;
    }

    public static List<Child> lotteryChildren() {

        return null;
    }

    public static List<Child> creditCardChildren() {

        return null;
    }

    public static List<Child> settingsChildren() {

        return null;
    }

    public static List<Child> aboutUsChildren() {

        return null;
    }
}
