package ru.aldera.hivetaxidriverapp.tariff;

import com.aldera.lib.tariff.Taximeter;
import com.aldera.lib.tariff.TaximeterFsmState;

/**
 * класс хранит фсм счетчика и фсм состояние этого счетчика.
 * переменная {@link #finished} принимает значение true, когда счетчик остановлен.
 */

public class TaximeterState {

    public boolean finished = false;

    public Taximeter taximeter;
    TaximeterFsmState fsmState;

    public TaximeterState(Taximeter taximeter, TaximeterFsmState fsmState) {
        this.taximeter = taximeter;
        this.fsmState = fsmState;
    }

    /**
     * A finished placeholder with no taximeter or fsm state. Steps that follow a finished state
     * keep producing these.
     */
    public TaximeterState(boolean isFinished) {
        finished = isFinished;
    }

    /**
     * After reset the state counts as finished and holds no taximeter.
     */
    public void reset(){
        taximeter = null;
        fsmState = null;
        finished = true;
    }

}
