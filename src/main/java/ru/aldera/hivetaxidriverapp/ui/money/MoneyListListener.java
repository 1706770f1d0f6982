package ru.aldera.hivetaxidriverapp.ui.money;

/**
 * Takes the taps on the list's own rows (the balance header and the filter row) to the money list
 * screen.
 */
class MoneyListListener {
    final FMoneyList fragment;

    MoneyListListener(FMoneyList fragment) {
        this.fragment = fragment;
    }

    /**
     * The filter row acts like the filter tabs above the list: 0 all, 1 income, 2 expenses.
     */
    void onFilterSelected(int index) {
        switch (index) {
            case 0:
                fragment.onTab1Clicked();
                break;
            case 1:
                fragment.onTab2Clicked();
                break;
            case 2:
                fragment.onTab3Clicked();
                break;
        }
    }

    /**
     * Opens the first transfer step with empty fields (-1 means no call sign).
     */
    void onTransferBalanceClicked() {
        fragment.getWorkActivity().showTransferStepOne(0, -1);
    }

    void onAddBalanceClicked() {
        fragment.getWorkActivity().showPayments();
    }
}
