/*
 * Runs a three-slide onboarding flow built on AppIntro2 and then decides where the user goes next.
 * onCreate adds the slides and sets the indicator, status bar and navigation bar colours. When
 * done is pressed, onDonePressed records through webService that the intro was seen and closes
 * this screen. It then opens login/registration if no decrypted GUID is stored, and the main
 * screen otherwise.
 */
package ir.brinevia.parna.mbank.Screens.introduction

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import androidx.fragment.app.Fragment
import com.github.appintro.AppIntro2
import com.github.appintro.AppIntroCustomLayoutFragment
import io.github.inflationx.viewpump.ViewPumpContextWrapper
import ir.brinevia.parna.mbank.Framework.WebService.FUNCInterface
import ir.brinevia.parna.mbank.Framework.WebService.Functionimpl
import ir.brinevia.parna.mbank.R
import ir.brinevia.parna.mbank.Screens.newUI.newMainActivity
import ir.brinevia.parna.mbank.Screens.register.ActivityLoginRegister

class AppIntroActivity : AppIntro2() {

    /**
     * Provides the calls onDonePressed uses to store the intro flag and to read the stored GUID
     * and device id.
     */
    private val webService: FUNCInterface = Functionimpl()

    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase!!))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        addSlide(AppIntroCustomLayoutFragment.newInstance(R.layout.item_introduction1))
        addSlide(AppIntroCustomLayoutFragment.newInstance(R.layout.item_introduction2))
        addSlide(AppIntroCustomLayoutFragment.newInstance(R.layout.item_introduction3))

        setWizardMode(true)
        isIndicatorEnabled = true
        setIndicatorColor(
            selectedIndicatorColor = getColor(R.color.intro),
            unselectedIndicatorColor = getColor(R.color.intro_tarik)
        )
        showStatusBar(true)
        setStatusBarColor(R.color.intro)
        setStatusBarColorRes(R.color.intro)
        setNavBarColor(R.color.intro)
        setNavBarColorRes(R.color.intro)

    }

    override fun onDonePressed(currentFragment: Fragment?) {
        super.onDonePressed(currentFragment)

        // Stored before leaving, so the flag is set whichever screen opens next.
        webService.setIntroSeen(this, true)

        // finish() only schedules the close, so the startActivity calls below still run. Because
        // this activity leaves the back stack, pressing back on the next screen does not return to
        // the intro.
        finish()
        // TextUtils.isEmpty is true for both null and an empty string. Either case sends the user
        // to ActivityLoginRegister with the decrypted device id as the "deviceId" extra.
        if (TextUtils.isEmpty(webService.getGUIDDecrypted(this))) {
            val intent = Intent(this, ActivityLoginRegister::class.java)
            intent.putExtra("deviceId", webService.getImeiDecrypted(this))
            startActivity(intent)
        } else {
            startActivity(Intent(this, newMainActivity::class.java))
        }
    }
}
