package ru.aldera.hivetaxidriverapp.ui.order;

/**
 * Only onPageSelected has an effect: it refreshes the taximeter page state. The other two do nothing.
 */
class TaximeterPageChangeListener implements android.support.v4.view.ViewPager.OnPageChangeListener {
    final FTaximeter taximeter;

    TaximeterPageChangeListener(FTaximeter taximeter) {
        this.taximeter = taximeter;
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {
        taximeter.updatePageState();
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }
}
