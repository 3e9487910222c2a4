package ui

import analytics.trackEvent
import common.debounceClick
import common.getActivity
import common.getAppVersionName
import common.string
import common.web
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import sk.evlenex.bistro.databinding.UserUserMoreInformationAboutAppBinding
import ui.tutorial.OnboardingOpener
import ui.tutorial.startOnboardingActivity

fun about(binding: UserUserMoreInformationAboutAppBinding) = with(binding) {
    toolbar.toolbarHome.title = root.string(sk.evlenex.bistro.R.string.about_app)
    appVersion.text = root.context.getAppVersionName()
    copyright.text = root.context.getString(
        sk.evlenex.bistro.R.string.about_app_copyright,
        SimpleDateFormat("yyyy", Locale.getDefault()).format(Date()),
    )
    tutorial.debounceClick {
        // The analytics event is logged before onboarding opens, with the profile entry point.
        tutorial.trackEvent("AboutWalkthrough")
        root.getActivity().startOnboardingActivity(OnboardingOpener.PROFILE)
    }
    goodrequestLink.debounceClick {
        root.context.web("https://developer.example/")
    }
}
