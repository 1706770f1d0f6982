/*
 * Shows address search results in a RecyclerView and highlights the typed text inside each result.
 * bindAddress puts the alias line above the address, shows or hides the city line, and wraps the
 * first case-insensitive match in a coloured font tag before rendering the text as HTML. The
 * AddressSelector callback works both ways: it supplies the current search text and receives the
 * address tapped through AddressClickListener.
 */
package ru.aldera.hivetaxidriverapp.ui.order.shift_state_fre_ride;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.hivetaxi.driver.clubua.R;

import java.util.ArrayList;

import ru.aldera.hivetaxidriverapp.network.models.WS_Address;
import ru.aldera.hivetaxidriverapp.utils.UiUtils;

public class MAdressAdapter extends RecyclerView.Adapter
{
    private final ArrayList<WS_Address> addresses;
    /**
     * Package-private so that AddressClickListener can call setAddress on it.
     */
    AddressSelector callback;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        return createAddressViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        bindAddress((AdressViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        return addresses.size();
    }

    public MAdressAdapter(ArrayList<WS_Address> addresses, AddressSelector callback)
    {
        this.addresses = addresses;
        this.callback = callback;
    }

    public AdressViewHolder createAddressViewHolder(ViewGroup parent, int viewType)
    {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.adress_adapter_item, parent, false);

        AdressViewHolder holder = new AdressViewHolder(v);

        return holder;
    }

    public void bindAddress(AdressViewHolder holder, int position)
    {
        WS_Address address = addresses.get(position);

        String fullAddressStr = address.getStringAdressSearsh();

        // The alias is added before highlighting, so a match inside the alias line is highlighted
        // too.
        if(address.getAlias()!=null){
            fullAddressStr = address.getAlias() + "\n" + fullAddressStr;
        }

        // A null city hides the view with GONE, and the row takes no space for it.
        String citySettlement = address.getCitySettlementString();
        if(citySettlement!=null){
            holder.sity.setVisibility(View.VISIBLE);
            holder.sity.setText(citySettlement);
        } else {
            holder.sity.setVisibility(View.GONE);
        }


        // A null search text skips highlighting. An empty text matches at 0 and wraps an empty
        // span, so the visible text does not change.
        String searchText = callback.getAddressText();
        String tofindLower;

        if(searchText!=null){
            tofindLower = searchText.toLowerCase();
            String foundLower = fullAddressStr.toLowerCase();

            // The match is found in lowercase copies, but the substrings below are cut from the
            // original string, so the address keeps its own casing. Only the first occurrence is
            // highlighted.
            int indexStart = foundLower.indexOf(tofindLower);
            int indexEnd = indexStart == -1 ? -1 : indexStart + tofindLower.length() + 1;

            // indexEnd is one past the match's end, so the match ends at indexEnd - 1. Example:
            // "abc main st" with "main" gives 4 and 9, and the match is [4, 8).
            if(indexStart != -1 && indexEnd != -1) {
                String part1 = fullAddressStr.substring(0, indexStart);
                String searched = fullAddressStr.substring(indexStart, indexEnd - 1);
                String part3 = fullAddressStr.substring(indexEnd - 1, fullAddressStr.length());

                fullAddressStr = part1
                        + "<font color=\"#009baf\">"
                        + searched
                        + "</font>"
                        + part3;

            }
		}

        // A new listener is set on each bind so that a recycled row reports its current address,
        // not one it showed before.
        holder.contAdressValue.setOnClickListener(new AddressClickListener(this, address));

        holder.adressValue.setText(UiUtils.fromHtml(fullAddressStr));
    }

    /**
     * ButterKnife binds the address text, city text and tappable container from the inflated row.
     */
    public static class AdressViewHolder extends RecyclerView.ViewHolder
    {
        @InjectView(R.id.adress_value)
        TextView adressValue;
        @InjectView(R.id.sity)
        TextView sity;
        @InjectView(R.id.cont_adress_value)
        LinearLayout contAdressValue;

        public AdressViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }
    }




}
