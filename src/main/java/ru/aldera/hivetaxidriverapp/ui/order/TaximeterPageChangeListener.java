package ru.aldera.hivetaxidriverapp.ui.order;

/**
 * Only b(int) has an effect: it refreshes the taximeter page state. Both a overloads do nothing.
 */
class TaximeterPageChangeListener implements android.support.v4.view.bl {
    final FTaximeter taximeter;

    TaximeterPageChangeListener(FTaximeter taximeter) {
        this.taximeter = taximeter;
    }

    @Override
    public void a(int i, float v, int i1) {

    }

    @Override
    public void b(int i) {
        taximeter.updatePageState();
    }

    @Override
    public void a(int i) {

    }
}
