/*
 * Holds five int counters, vdmMsg5, vdmMsg24, vdmMsg123, vdmMsg1819 and vdmMsgOther, in one
 * shared, lazily created instance, and reports changes through BaseObservable so bound views can
 * refresh. Each setter stores a new value and fires notifyPropertyChanged with its BR id, but only
 * when the value differs from the stored one.
 */
package eu.pribetec.ais_share.databinding;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import eu.pribetec.ais_share.BR;
import eu.pribetec.ais_share.tools.Logger;

public class VDMMsgStatModel extends BaseObservable {
    // region Properties
    private int vdmMsg5;
    private int vdmMsg24;
    private int vdmMsg123;
    private int vdmMsg1819;
    private int vdmMsgOther;
    // endregion

    private VDMMsgStatModel(){
        // The fields already hold 0, so these calls change nothing and fire no notifications.
        this.setVdmMsg5(0);
        this.setVdmMsg24(0);
        this.setVdmMsg123(0);
        this.setVdmMsg1819(0);
        this.setVdmMsgOther(0);
        Logger.i("VDMMsgStatModel CONSTRUCTOR");
    }

    // region Static Instance Singleton
    private static VDMMsgStatModel _instance=null;
    /**
     * The first call creates the instance and each later call returns that same object; the
     * private constructor leaves this as the only way to obtain one.
     */
    public static VDMMsgStatModel getInstance(){
        if(_instance == null){
            _instance = new VDMMsgStatModel();
        }
        return _instance;
    }
    // endregion




    // region Properties
    @Bindable
    public int getVdmMsg123() { return vdmMsg123; }
    @Bindable
    public int getVdmMsg5() { return vdmMsg5; }
    @Bindable
    public int getVdmMsg1819() { return vdmMsg1819; }
    @Bindable
    public int getVdmMsg24() { return vdmMsg24; }
    @Bindable
    public int getVdmMsgOther() { return vdmMsgOther; }
    public void setVdmMsg123(int vdmMsg123) {
        // An equal value returns without notifying, so writing the same count again causes no
        // rebind.
        if ( vdmMsg123 != this.vdmMsg123) {
            this.vdmMsg123 = vdmMsg123;
            // Only this property's id is sent, so a binding refreshes only the view tied to it,
            // plus any view tied to every property.
            notifyPropertyChanged(BR.vdmMsg123);
        }
    }
    public void setVdmMsg5(int vdmMsg5) {
        if ( vdmMsg5 != this.vdmMsg5) {
            this.vdmMsg5 = vdmMsg5;
            notifyPropertyChanged(BR.vdmMsg5);
        }
    }
    public void setVdmMsg1819(int vdmMsg1819) {
        if ( vdmMsg1819 != this.vdmMsg1819) {
            this.vdmMsg1819 = vdmMsg1819;
            notifyPropertyChanged(BR.vdmMsg1819);
        }
    }

    public void setVdmMsg24(int vdmMsg24) {
        if ( vdmMsg24 != this.vdmMsg24) {
            this.vdmMsg24 = vdmMsg24;
            notifyPropertyChanged(BR.vdmMsg24);
        }
    }
    public void setVdmMsgOther(int vdmMsgOther) {
        if ( vdmMsgOther != this.vdmMsgOther) {
            this.vdmMsgOther = vdmMsgOther;
            notifyPropertyChanged(BR.vdmMsgOther);
        }
    }
    // endregion
}
