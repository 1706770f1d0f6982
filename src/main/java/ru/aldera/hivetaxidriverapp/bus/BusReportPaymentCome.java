package ru.aldera.hivetaxidriverapp.bus;

import java.util.List;

import ru.aldera.hivetaxidriverapp.network.models.WS_ReportDriverPayments;

/**
 * Reply with the payment report; id is the id of the request it answers.
 */
public class BusReportPaymentCome {
    public final List<WS_ReportDriverPayments> report;
    public final int id;

    public BusReportPaymentCome(List<WS_ReportDriverPayments> report, int id) {
        this.report = report;
        this.id = id;
    }
}
