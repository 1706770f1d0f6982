package ru.aldera.hivetaxidriverapp.ui.money;

import android.view.View;

import ru.aldera.hivetaxidriverapp.network.WSPaymentDetails;
import ru.aldera.hivetaxidriverapp.network.models.WS_ReportDriverPayments;

/**
 * Opens or closes a payment row. One row is open at a time; opening one asks the server for the
 * payment's details, whose route AMoneyList then writes into the row's comment.
 */
class PaymentItemClickListener implements View.OnClickListener {
    final AMoneyList adapter;
    final AMoneyList$HItem holder;

    PaymentItemClickListener(AMoneyList adapter, AMoneyList$HItem holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        AMoneyList$HItem expanded = adapter.expandedItem;
        if (expanded != null) {
            adapter.cancelCommentTimer();
            expanded.iMoneyListCommentContainer.setVisibility(View.GONE);
            expanded.iMoneyListOpen.setVisibility(View.VISIBLE);
            expanded.iMoneyListClose.setVisibility(View.GONE);
            adapter.expandedItem = null;
        }
        // A tap on the open row only closes it.
        if (expanded != holder) {
            holder.iMoneyListCommentContainer.setVisibility(View.VISIBLE);
            // The comment is shown by CommentUpdateTimer once the route has arrived.
            holder.iMoneyListComment.setVisibility(View.GONE);
            holder.iMoneyListOpen.setVisibility(View.GONE);
            holder.iMoneyListClose.setVisibility(View.VISIBLE);
            adapter.expandedItem = holder;
            WS_ReportDriverPayments payment = (WS_ReportDriverPayments) adapter.getItem(holder.position);
            WSPaymentDetails.request(payment.id);
        }
    }
}
