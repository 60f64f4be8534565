package eu.pribetec.ais_share.databinding;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import eu.pribetec.ais_share.BR;
import eu.pribetec.ais_share.tools.Logger;

import java.net.InetAddress;

/**
 * Little holder of network share settings
 */
public class NetworkShareModel extends BaseObservable {
    private InetAddress inetAddress = null;               // IP-Address of the host (Host-Address)
    private int port = 0;                       // Port of the host
    private boolean isInUse = false;            // Configuration selected for usage
    private int cntSend;               // Counts the sent elements
    private String info = "";

    /**
     * @return the IP-Address as a String, or "not specified" if none is set
     */
    @Bindable
    public String getInetAddress() {
        // Views show this text when no address is set. updateFrom feeds the same text back through
        // setInetAddress.
        if(inetAddress == null) return "not specified";
        else return inetAddress.getHostAddress();
    }
    public InetAddress getInetAddressObj (){ return inetAddress;}

    @Bindable
    public int getPort() {
        return port;
    }

    /**
     * @return Getter of isInUse field
     */
    @Bindable
    public boolean getIsInUse() {
        return isInUse;
    }

    @Bindable
    public String getInfo() {
        return info;
    }

    @Bindable
    public int getCntSend() {
        return cntSend;
    }

    // Setters

    /**
     * @param val new port, notifies the port property when changed
     */
    public void setPort(int val){
        if(val != port) {
            port = val;
            notifyPropertyChanged(BR.port);
        }
    }

    /**
     * @param val host name or IP-Address as text
     */
    public void setInetAddress(String val){
        try {
            // getByName takes a literal address or a host name, and a host name may need a name
            // lookup.
            InetAddress ip = InetAddress.getByName(val);
            if(ip != inetAddress){
                inetAddress = ip;
                notifyPropertyChanged(BR.inetAddress);
            }
        }
        catch (Exception e){
            // Any failure clears the address.
            inetAddress = null;
            notifyPropertyChanged(BR.inetAddress);
            Logger.e("UDPHostModel set_hostIpAdrStr failed: " + val , e);
        }
    }

    /**
     * @param val Setter property layout; stays false if the settings are not valid
     */
    public void setIsInUse(boolean val){
        if(isInUse != val || (val && !validate())) {
            // Asking for true while validate() fails stores false. It still notifies, so the icon
            // is redrawn in its unchanged state.
            isInUse = (val && !validate() ) ? false : val;
            notifyPropertyChanged(BR.isInUse);
        }
    }

    public void incr_cntSend() {
        // Past Integer.MAX_VALUE the count wraps to a negative value.
        cntSend += 1;
        notifyPropertyChanged(BR.cntSend);
    }

    public void setCntSend (int val){
        if(val != cntSend){
            cntSend = val;
            notifyPropertyChanged(BR.cntSend);
        }
    }

    public void setInfo(String val){
        if(!info.equals(val)){
            info = val;
            notifyPropertyChanged(BR.info);
        }
    }


    /**
     * Validates port and IP-Address
     * @return the validity of a holder
     */
    private boolean validate(){
        // Port 0, the default, fails this check, as does a missing address.
        return port >0 && inetAddress != null;
    }

    /**
     * Copies the settings of the given model into this one.
     * @param m is the source model
     * @return true if the resulting settings are valid, false otherwise
     */
    public boolean updateFrom(NetworkShareModel m){
        // Address and port are set first, because setIsInUse validates the values already stored
        // here.
        setInetAddress(m.getInetAddress());
        setPort(m.getPort());
        setIsInUse(m.getIsInUse());
        return validate();
    }
}
