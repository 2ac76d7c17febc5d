/*
 * Immutable pair of a label and its value, which the tag methods of the pojo classes build in
 * display order.
 */
package uto.edu.bo.android.simo.pojo;

/**
 * A label and its value, one row of DisplayActivity.
 */
public class Campo {

	private String nombre;
	private String valor;

	public Campo(String nombre, String valor) {
		this.nombre = nombre;
		this.valor = valor;
	}

	public String getNombre() {
		return nombre;
	}
	public String getValor() {
		return valor;
	}
}
