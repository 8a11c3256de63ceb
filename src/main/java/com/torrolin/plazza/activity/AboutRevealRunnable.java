package com.torrolin.plazza.activity;

/**
 * Collapses the five about-screen texts to one line each, in a fixed order, first to fifth.
 */
class AboutRevealRunnable implements Runnable {

    final AboutActivity owner;

    AboutRevealRunnable(AboutActivity aboutActivity) {
        owner = aboutActivity;
    }

    @Override
    public void run() {
        // The true argument is passed to every item, so all five get the same kind of animation.
        owner.animateView(owner.binding.aboutDescr, true);
        owner.animateView(owner.binding.vipDescr, true);
        owner.animateView(owner.binding.faqDescr, true);
        owner.animateView(owner.binding.termsDescr, true);
        owner.animateView(owner.binding.privacyDescr, true);
    }
}
