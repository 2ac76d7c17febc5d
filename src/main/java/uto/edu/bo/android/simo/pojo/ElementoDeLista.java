/*
 * Immutable pair of a shown name and an int id; equals and hashCode stay Object's, so two rows
 * with the same id are distinct.
 */
package uto.edu.bo.android.simo.pojo;

/**
 * One row of a list: the name shown and the id sent when it is tapped.
 */
public class ElementoDeLista {

	private String nombre;
	private int id;

	public ElementoDeLista(String nombre, int id) {
		this.nombre = nombre;
		this.id = id;
	}

	public int getId() {
		return id;
	}

	/**
	 * ElementoDeListaAdapter shows this text in each row.
	 */
	@Override
	public String toString() {
		return nombre;
	}
}
