/*
 * Clamps a bonus amount typed into an editable field to two limits fixed at construction: the
 * rounded total income and the bonus maximum. After each edit, afterTextChanged parses the text
 * and posts a toast event on the app bus for each limit exceeded. It then rewrites the text to the
 * allowed value. Text that does not parse as a float is only logged and left as is.
 */
package ru.aldera.hivetaxidriverapp.ui.views;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;

import com.hivetaxi.driver.clubua.R;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.bus.BusShowToast;

public class BonusTextWatcher implements TextWatcher {
    
	float bonusMax;
    float totalIncomeRounded;

    public BonusTextWatcher(float bonusMax, float totalIncome)
    {
    	this.bonusMax = bonusMax;
        this.totalIncomeRounded = totalIncome;   
        
        Log.d("bonus", "this.bonusMax="+this.bonusMax);
        Log.d("bonus", "this.totalIncomeRounded="+this.totalIncomeRounded);
    }

    @Override
    public void afterTextChanged(Editable s)
    {
        try
        {
            // Empty or partial input such as "" or "." throws NumberFormatException here and is
            // only logged.
            float val = Float.valueOf(s.toString());
            
        	Log.d("bonus", "val="+val + " = " + this.bonusMax);

            // Example with total 80 and max 100: typed 90 becomes "80.0" here, and the max check
            // below no longer fires. With total 120 and max 100, typed 150 is capped to 120
            // without writing it, then the next check writes "100.0", so both toasts appear.
            if (val > this.totalIncomeRounded)
            {
    		    App.getBus().post(new BusShowToast(ServiceLocator.getContext().getString(R.string.error_bonus_cost)));
                val = this.totalIncomeRounded;
                if (val <= this.bonusMax)
                {
                    String st = String.valueOf(val);
                    // Replacing the Editable triggers another afterTextChanged pass, which finds
                    // the value within both limits and changes nothing.
                    s.replace(0, s.length(), st, 0, st.length());
                }
            }
            
            if (val > this.bonusMax)
            {
    		    App.getBus().post(new BusShowToast(ServiceLocator.getContext().getString(R.string.error_bonus_max)));
                String st = String.valueOf(this.bonusMax);
                s.replace(0, s.length(), st, 0, st.length());
            }

        }
        catch (NumberFormatException e)
        {
        	Log.d("bonus", "NumberFormatException="+e.getMessage());
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }
    
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
    
    
}
