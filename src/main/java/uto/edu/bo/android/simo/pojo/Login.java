package uto.edu.bo.android.simo.pojo;

/**
 * Reply of login: x is the person's id and y the student's; both are 0 for a wrong user or
 * password.
 */
public class Login {

	private int x;
	private int y;

	public boolean estaAutentificado() {
		return x > 0;
	}

	public int getX() {
		return x;
	}
	public void setX(int x) {
		this.x = x;
	}
	public int getY() {
		return y;
	}
	public void setY(int y) {
		this.y = y;
	}
}
