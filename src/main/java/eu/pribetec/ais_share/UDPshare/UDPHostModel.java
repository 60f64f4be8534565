/*
 * Holds one UDP target as a resolved address, a port and an in-use flag, and records in a
 * read-once flag whether any of them changed. Setters compare against the current value and raise
 * the flag only on a real change. Switching the host on is refused unless validate passes, and
 * updateFrom copies another model through the same setters so these rules still apply.
 */
package eu.pribetec.ais_share.UDPshare;

import eu.pribetec.ais_share.tools.Logger;

import java.net.InetAddress;

public class UDPHostModel {
    private InetAddress _inetAddress;
    private int         _port;
    private boolean     _isInUse;
    /**
     * Raised by the setters and cleared only by get_hasChanged, so a caller sees each batch of
     * changes once.
     */
    private boolean     _hasChanged;

    public UDPHostModel() {
        _inetAddress = null;
        _port = 0;
        _isInUse = false;
        _hasChanged = false;
    }

    public String get_hostIpAdrStr() {
        if (null == _inetAddress) {
            return "not specified";
        }
        return _inetAddress.getHostAddress();
    }

    public InetAddress get_hostIpAdr() {
        return _inetAddress;
    }

    public boolean set_hostIpAdrStr(String IPAdr) {
        try {
            InetAddress NewIP;
            // getByName may resolve a host name as well as parse a literal address; a failure
            // lands in the catch below, which clears the address and flags a change only if one
            // was set before.
            NewIP = InetAddress.getByName(IPAdr);
            if (!NewIP.equals(_inetAddress)) {
                _inetAddress = NewIP;
                _hasChanged = true;
            }
        } catch (Exception e) {
            if (_inetAddress != null) {
                _hasChanged = true;
            }
            _inetAddress = null;
            Logger.e("UDPHostModel set_hostIpAdrStr failed: " + IPAdr, e);
            return false;
        }
        return true;
    }

    public int get_hostPort(){
        return _port;
    }

    public String get_hostPortStr(){
        return String.valueOf(_port);
    }

    public boolean set_hostPort(int port){
        if( _port != port) {
            _port = port;
            _hasChanged = true;
        }
        return true;
    }

    public boolean get_isInUse(){

        return _isInUse;
    }
    public void set_isInUse(boolean on_off){
        if( _isInUse!= on_off) {
            // Switching on with no address or a port of 0 or below leaves the flag false, yet the
            // request still counts as a change.
            if( on_off &&  !validate()) {
                _isInUse = false; // UDP host is not valid so set _isInUse to FALSE
            }else{
                _isInUse = on_off;
            }
            _hasChanged = true;
        }
    }
    public boolean validate(){
        // Port 0 or below, or a missing address, fails.
        if( (_port <= 0) || (_inetAddress == null)  )
            return false;

        return true;
    }

    public boolean get_hasChanged()
    {
        boolean hasChanged = _hasChanged;
        _hasChanged = false;
        return hasChanged;
    }

    public boolean updateFrom(UDPHostModel new_UDPHostModel)
    {
        // Address and port are copied first so that set_isInUse validates against the new values;
        // a missing address arrives as its "not specified" text and goes through the same lookup.
        set_hostIpAdrStr( new_UDPHostModel.get_hostIpAdrStr() );
        set_hostPort( new_UDPHostModel.get_hostPort() );
        set_isInUse(new_UDPHostModel.get_isInUse() );
        return this.validate();
    }

    @Override
    public boolean equals(Object otherObject) {
        if (otherObject == null){
            return false;
        }
        if (!(otherObject instanceof UDPHostModel)){
            return false;
        }
        UDPHostModel other = (UDPHostModel) otherObject;
        // Compares the address text, so two hosts without an address match on that part; the
        // change flag is ignored.
        return other.get_hostIpAdrStr().equals(this.get_hostIpAdrStr())
                && other.get_hostPort() == this.get_hostPort()
                && other.get_isInUse() == this.get_isInUse() ;
    }

}
