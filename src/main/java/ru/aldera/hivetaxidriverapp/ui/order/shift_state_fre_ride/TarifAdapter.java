/*
 * Shows the client tariffs from the shared store as a single-choice radio list. Each bind reads
 * the tariff name and position from the store, and it checks the radio button whose position
 * equals the callback's selected index. A tap goes through TarifClickListener, which stores the
 * new index and redraws every row.
 */
package ru.aldera.hivetaxidriverapp.ui.order.shift_state_fre_ride;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.hivetaxi.driver.clubua.R;

import ru.aldera.hivetaxidriverapp.ServiceLocator;

public class TarifAdapter extends RecyclerView.Adapter {

    /**
     * Holds the selected index. The adapter keeps no selection of its own.
     */
    final AddressListCallback tariffState;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        return createTariffViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        bindTariff((MyViewHolder) holder, position);
    }

    @Override
    public int getItemCount()
    {
        // The store's list is read on every call, so changes to it need notifyDataSetChanged.
        return ServiceLocator.getStore().clientTariffs.size();
    }

    public TarifAdapter(AddressListCallback tariffState)
    {
        this.tariffState = tariffState;
    }

    public MyViewHolder createTariffViewHolder(ViewGroup parent, int viewType)
    {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.set_tarif_item, parent, false);

        MyViewHolder holder = new MyViewHolder(v);

        return holder;

    }

    public void bindTariff(MyViewHolder holder, final int position)
    {
        String tariffName = ServiceLocator.getStore().clientTariffs.get(position).name;

        holder.setTarfRadioButton.setText(tariffName);
        holder.setTarfRadioButton.setChecked(tariffState.getSelectedIndex() == position);
        // The position is captured at bind time. A redraw after a change to the list rebinds it.
        holder.setTarfRadioButton.setOnClickListener(new TarifClickListener(this, position));
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {

        View rootView;

        @InjectView(R.id.set_tarf_radio_button)
        RadioButton setTarfRadioButton;

        public MyViewHolder(View parent)
        {
            super(parent);

            ButterKnife.inject(this, parent);

            this.rootView = parent;
        }

    }
}
