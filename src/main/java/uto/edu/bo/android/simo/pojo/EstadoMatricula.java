/*
 * Holds a payment status record as strings and turns it into label and value Campo rows for
 * display. tag reports whether the fee is paid and the amount. tagTotal reads total as an integer:
 * a positive value is an amount due, while zero or a negative value is an observation that
 * getTotal turns into a message. The fields each method reads must be set first, since a null
 * esta_pagado or a non-numeric total throws.
 */
package uto.edu.bo.android.simo.pojo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class EstadoMatricula implements Serializable {

	private String esta_pagado;
	private String monto;
	private String total;
	private String id_estado;

	
	public List<Campo> tag(){
		List<Campo> datos = new ArrayList<Campo>();
		// Only the exact string "t" counts as paid; "f", "true" or any other value shows as
		// unpaid.
		datos.add(new Campo ("Estado pago",getEsta_pagado().equals("t") ? "Pagado":"Sin Pago Registrado"));
		datos.add(new Campo(getEsta_pagado().equals("t") ? "--TOTAL CANCELADO en Bs.--" : "--TOTAL A PAGAR en Bs.--", getMonto()));
		return datos;
	}

	public List<Campo> tagTotal(){
		List<Campo> datos = new ArrayList<Campo>();
		// Throws NumberFormatException when total is null or not a whole number, such as "12.50".
		int totalInteger = Integer.parseInt(this.total);

		// Zero also counts as observed: a total of "0" gives "Observado" and, with no case for 0
		// in getTotal, the value "0".
		datos.add(new Campo ("Estado",totalInteger>0?"Sin observación":"Observado"));
		datos.add(new Campo(totalInteger>0 ? "--TOTAL A CANCELAR a la  fecha en Bs.--" : "--Observación--", getTotal()));
		if (totalInteger>0) {
			datos.add(new Campo("Nota Importante",
				"El monto puede variar de acuerdo a la fecha u otros parámetros dependiendo del caso"));
		}
		return datos;
	}

	public String getEsta_pagado() {
		return esta_pagado;
	}
	public void setEsta_pagado(String esta_pagado) {
		this.esta_pagado = esta_pagado;
	}
	public String getMonto() {
		return monto;
	}
	public void setMonto(String monto) {
		this.monto = monto;
	}

	public String getId_estado() {
		return id_estado;
	}

	public void setId_estado(String id_estado) {
		this.id_estado = id_estado;
	}

	public String getTotal() {

		// Codes -5 to -1 become messages; any other value, such as "350" or "-7", comes back as
		// the stored string.
		int totalInteger = Integer.parseInt(this.total);

        return  switch (totalInteger) {
            case -5 -> "Matrícula no disponible, \nplan no activo debe realizar actualizacion de plan";
            case -4 -> "Matrícula no disponible por aportes";
            case -3 -> "MATRÍCULA NO DISPONIBLE";
            case -2 -> "No habilitado para pagar \n debe  realizar readmisión";
            case -1 -> "Ya tiene pago confirmado";
            default -> total;
        };

        
	}

	public void setTotal(String total) {
		this.total = total;
	}
	
}
