/*
 * Bean for one user type: an int id, which is 0 until it is set, and the label text held in
 * usuarios.
 */
package uto.edu.bo.android.simo.pojo;

public class Tipo {

	private int id_tipo_usuario;
	private String usuarios;

	public int getId_tipo_usuario() {
		return id_tipo_usuario;
	}
	public void setId_tipo_usuario(int id_tipo_usuario) {
		this.id_tipo_usuario = id_tipo_usuario;
	}
	public String getUsuarios() {
		return usuarios;
	}
	public void setUsuarios(String usuarios) {
		this.usuarios = usuarios;
	}
}
