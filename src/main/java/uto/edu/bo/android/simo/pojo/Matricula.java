/*
 * Deprecated holder for an enrolment charge: a detail text, a status, a total and three partial
 * amounts. The array form of tag fills five parallel label and value slots, while the list form
 * yields only the total as a single Campo row.
 */
package uto.edu.bo.android.simo.pojo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@Deprecated
public class Matricula implements Serializable{

	private String detalle;  
	private String estado; 
	private String total;
	private String montoCarrera;
	private String montoFacultad;
	private String montoUniversidad;
	/**
	 * Defaults to 5, the number of slots the array form of tag fills; nothing shown here reads it
	 * except getSize.
	 */
	private int size=5;
	/**
	 * Both arrays need at least five elements, because indexes 0 to 4 are written whatever size
	 * holds; shorter arrays throw ArrayIndexOutOfBoundsException. Values are copied as they are,
	 * so an unset field leaves a null slot.
	 */
	public void tag(String[] tag, String[] value){
		tag[0]="DETALLES Y DEUDAS:";
		value[0]=getDetalle();
		//Total
        tag[4]="--TOTAL A PAGAR (A+B+C)--";
        // Written before the partial charges but stored in slot 4, so the final order is detail,
        // A, B, C, total.
        value[4]=getTotal();
        
		//montoCarrera
		tag[1]="A: Cobro por Carrera";
		value[1]=getMontoCarrera();
		//montoFacultad 
		tag[2]="B: Cobro por Facultad";
		value[2]=getMontoFacultad();
		//montoUniversidad 
		tag[3]="C: Cobro por Universidad";
		value[3]=getMontoUniversidad();
	}

	public List<Campo> tag(){
		List<Campo> datos = new ArrayList<Campo>();
		// Unlike EstadoMatricula, the total is shown as stored, with no reading of negative codes.
		datos.add(new Campo ("--TOTAL A PAGAR--",getTotal()));
		return datos;
	}
	
	public String getDetalle() {
		return detalle;
	}
	public void setDetalle(String detalle) {
		this.detalle = detalle;
	}
	public String getEstado() {
		return estado;
	}
	public void setEstado(String estado) {
		this.estado = estado;
	}
	public String getTotal() {
		return total;
	}
	public void setTotal(String total) {
		this.total = total;
	}
	public String getMontoCarrera() {
		return montoCarrera;
	}
	public void setMontoCarrera(String montoCarrera) {
		this.montoCarrera = montoCarrera;
	}
	public String getMontoFacultad() {
		return montoFacultad;
	}
	public void setMontoFacultad(String montoFacultad) {
		this.montoFacultad = montoFacultad;
	}
	public String getMontoUniversidad() {
		return montoUniversidad;
	}
	public void setMontoUniversidad(String montoUniversidad) {
		this.montoUniversidad = montoUniversidad;
	}
	public int getSize() {
		return size;
	}
	public void setSize(int size) {
		this.size = size;
	}
	
}
