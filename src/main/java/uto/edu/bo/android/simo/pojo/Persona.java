/*
 * Adds an id, an address and a phone to the name and document inherited from DatosPersonaBase, and
 * lists them as labelled rows.
 */
package uto.edu.bo.android.simo.pojo;

import java.util.ArrayList;
import java.util.List;

public class Persona extends DatosPersonaBase {

	/**
	 * Kept as a String here, while Login holds the person's id as an int.
	 */
	private String id_persona;
	private String direccion;
	private String telefono;

	/**
	 * Returns a new list on each call, in the order Nombre, C.I., Dirección, Teléfono; id_persona
	 * is never listed.
	 */
	public List<Campo> tag(){
		List<Campo> datos = new ArrayList<Campo>();
		datos.add(new Campo("Nombre", getNombre()));
		datos.add(new Campo("C.I.", getDip()));
		datos.add(new Campo("Dirección", getDireccion()));
		datos.add(new Campo("Teléfono", getTelefono()));
		return datos;
	}

	public String getId_persona() {
		return id_persona;
	}
	public void setId_persona(String id_persona) {
		this.id_persona = id_persona;
	}
	public String getDireccion() {
		return direccion;
	}
	public void setDireccion(String direccion) {
		this.direccion = direccion;
	}
	public String getTelefono() {
		return telefono;
	}
	public void setTelefono(String telefono) {
		this.telefono = telefono;
	}
}
