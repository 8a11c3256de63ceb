package com.torrolin.plazza.activity;

/**
 * Reveals the five about-screen items in a fixed order, first to fifth.
 */
class AboutRevealRunnable implements Runnable {

    final AboutActivity owner;

    AboutRevealRunnable(AboutActivity aboutActivity) {
        owner = aboutActivity;
    }

    @Override
    public void run() {
        // The true argument is passed to every item, so all five get the same kind of animation.
        owner.animateView(owner.binding.firstItem, true);
        owner.animateView(owner.binding.secondItem, true);
        owner.animateView(owner.binding.thirdItem, true);
        owner.animateView(owner.binding.fourthItem, true);
        owner.animateView(owner.binding.fifthItem, true);
    }
}
