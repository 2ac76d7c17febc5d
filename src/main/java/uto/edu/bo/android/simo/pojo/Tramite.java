/*
 * Bean for one procedure: an int id, which is 0 until it is set, and its name.
 */
package uto.edu.bo.android.simo.pojo;

public class Tramite {

	private int id_tramite;
	private String tramite;

	public int getId_tramite() {
		return id_tramite;
	}
	public void setId_tramite(int id_tramite) {
		this.id_tramite = id_tramite;
	}
	public String getTramite() {
		return tramite;
	}
	public void setTramite(String tramite) {
		this.tramite = tramite;
	}
}
