/*
 * Plain bean filled from the verificar_conexion JSON reply; result stays false and mensaje stays
 * null until their setters run.
 */
package uto.edu.bo.android.simo.pojo;

/**
 * Reply of verificar_conexion: whether the server can serve this version, and its message.
 */
public class Conexion {

	private boolean result;
	private String mensaje;

	public boolean getResult() {
		return result;
	}
	public void setResult(boolean result) {
		this.result = result;
	}
	public String getMensaje() {
		return mensaje;
	}
	public void setMensaje(String mensaje) {
		this.mensaje = mensaje;
	}
}
