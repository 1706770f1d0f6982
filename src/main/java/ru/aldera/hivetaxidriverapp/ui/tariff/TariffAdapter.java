/*
 * Supplies a RecyclerView with one row per entry in plans, inflating tariff_item rows and leaving
 * row content and clicks to TariffViewHolder. Every holder gets the same planType, plan list and
 * listener when it is created, so binding passes only a position.
 */
package ru.aldera.hivetaxidriverapp.ui.tariff;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.hivetaxi.driver.clubua.R;

import java.util.List;

import ru.aldera.hivetaxidriverapp.network.models.WS_DriverPlanInfo;

public class TariffAdapter extends
        RecyclerView.Adapter<TariffViewHolder> {

    List<WS_DriverPlanInfo> plans;
    int planType;
    PlanSelectListener listener;

    public TariffAdapter(int planType, List<WS_DriverPlanInfo> plans, PlanSelectListener listener) {
        this.planType = planType;
        this.plans = plans;
        this.listener = listener;
    }

    @Override
    public TariffViewHolder onCreateViewHolder(ViewGroup parent,
                                               int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    public TariffViewHolder inflateViewHolder(ViewGroup parent, int viewType){
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.tariff_item, parent, false);
        return new TariffViewHolder(v, planType, plans, listener);
    }

    @Override
    public void onBindViewHolder(TariffViewHolder holder, int position) {
        bindItem(holder, position);
    }

    public void bindItem(TariffViewHolder holder, int position){
        holder.bind(position);
    }

    @Override
    public int getItemCount() {
        // The row count follows the shared list, so changes to that list must be followed by an
        // adapter notify call before the rows update.
        return plans.size();
    }
}
