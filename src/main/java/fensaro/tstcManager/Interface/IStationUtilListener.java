/*
 * Callback interface whose implementer receives either OnScuess, with a MyStation list and a
 * FindListResultBean list, or OnFail, with no data.
 */
package fensaro.tstcManager.Interface;

import fensaro.tstcManager.base.MyStation;
import fensaro.tstcManager.bean.FindListResultBean;

import java.util.ArrayList;
import java.util.List;

public interface IStationUtilListener {
    void OnScuess(ArrayList<MyStation> arrayList, List<FindListResultBean> resultBeans);

    void OnFail();
}
