/*
 * Serializable bean for a student's record, whose tag method turns it into the labelled rows that
 * a display screen lists.
 */
package uto.edu.bo.android.simo.pojo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Estudiante implements Serializable {

	private String id_estudiante;
	private String ru;
	private String carrera;
	private String facultad;

	/**
	 * Builds a new list on each call, always in the order R.U., Carrera, Facultad; id_estudiante
	 * is left out, and a field that was never set gives a Campo whose value is null.
	 */
	public List<Campo> tag(){
		List<Campo> datos = new ArrayList<Campo>();
		datos.add(new Campo("R.U.", getRu()));
		datos.add(new Campo("Carrera", getCarrera()));
		datos.add(new Campo("Facultad", getFacultad()));
		return datos;
	}

	public String getId_estudiante() {
		return id_estudiante;
	}
	public void setId_estudiante(String id_estudiante) {
		this.id_estudiante = id_estudiante;
	}
	public String getRu() {
		return ru;
	}
	public void setRu(String ru) {
		this.ru = ru;
	}
	public String getCarrera() {
		return carrera;
	}
	public void setCarrera(String carrera) {
		this.carrera = carrera;
	}
	public String getFacultad() {
		return facultad;
	}
	public void setFacultad(String facultad) {
		this.facultad = facultad;
	}
}
