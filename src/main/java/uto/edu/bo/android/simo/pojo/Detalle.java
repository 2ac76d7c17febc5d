/*
 * Plain bean with one string for each attribute of a step; every field stays null until its setter
 * runs, and nothing checks the values. The underscored name is kept the same in the field, the
 * getter and the setter.
 */
package uto.edu.bo.android.simo.pojo;

/**
 * One step of a procedure: what to do, whom to look for and where.
 */
public class Detalle {

	private String sub_tramite;
	private String descripcion;
	private String nombre;
	private String referencia;

	public String getSub_tramite() {
		return sub_tramite;
	}
	public void setSub_tramite(String sub_tramite) {
		this.sub_tramite = sub_tramite;
	}
	public String getDescripcion() {
		return descripcion;
	}
	public void setDescripcion(String descripcion) {
		this.descripcion = descripcion;
	}
	public String getNombre() {
		return nombre;
	}
	public void setNombre(String nombre) {
		this.nombre = nombre;
	}
	public String getReferencia() {
		return referencia;
	}
	public void setReferencia(String referencia) {
		this.referencia = referencia;
	}
}
