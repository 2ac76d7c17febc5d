/*
 * Bean for the login reply; estaAutentificado looks only at id_persona, so a reply with id_persona
 * 101 and id_estudiante 0 still counts as logged in.
 */
package uto.edu.bo.android.simo.pojo;

/**
 * Reply of login: the person's id and the student's; both are 0 for a wrong user or password.
 */
public class Login {

	private int id_persona;
	private int id_estudiante;

	public boolean estaAutentificado() {
		return id_persona > 0;
	}

	public int getId_persona() {
		return id_persona;
	}
	public void setId_persona(int id_persona) {
		this.id_persona = id_persona;
	}
	public int getId_estudiante() {
		return id_estudiante;
	}
	public void setId_estudiante(int id_estudiante) {
		this.id_estudiante = id_estudiante;
	}
}
