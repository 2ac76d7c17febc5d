/*
 * Serializable bean holding a name and an identity document number; Persona extends it, and being
 * Serializable lets it be written to a Bundle or stream.
 */
package uto.edu.bo.android.simo.pojo;

import java.io.Serializable;

/**
 * Full name and identity document number; the photo is named after the document.
 */
public class DatosPersonaBase implements Serializable {

	private String nombre;
	private String dip;

	public String getNombre() {
		return nombre;
	}
	public void setNombre(String nombre) {
		this.nombre = nombre;
	}
	public String getDip() {
		return dip;
	}
	public void setDip(String dip) {
		this.dip = dip;
	}
}
