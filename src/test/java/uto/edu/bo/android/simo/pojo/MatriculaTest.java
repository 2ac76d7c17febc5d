/*
 * Plain JUnit tests of EstadoMatricula and Matricula that compare their tag lists as one string of
 * label=value pairs. They pin the meaning of the total codes: a negative total is replaced by a
 * message, while zero and positive amounts are kept. tagTotal then picks the observed layout or
 * the amount layout from that total.
 */
package uto.edu.bo.android.simo.pojo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.util.List;

import org.junit.Test;

public class MatriculaTest {

    private static String filas(List<Campo> campos) {
        StringBuilder filas = new StringBuilder();
        for (Campo campo : campos) {
            // Each row becomes label=value|, so a null value shows as the text null, and a change
            // in row order breaks the comparison.
            filas.append(campo.getNombre()).append('=').append(campo.getValor()).append('|');
        }
        return filas.toString();
    }

    private static EstadoMatricula total(String total) {
        EstadoMatricula estado = new EstadoMatricula();
        estado.setTotal(total);
        return estado;
    }

    @Test
    public void codigosDelTotal() {
        // Codes -5 to -1 each map to a fixed message, and getTotal returns that text instead of
        // the code.
        assertEquals("Matrícula no disponible, \nplan no activo debe realizar actualizacion de plan", total("-5").getTotal());
        assertEquals("Matrícula no disponible por aportes", total("-4").getTotal());
        assertEquals("MATRÍCULA NO DISPONIBLE", total("-3").getTotal());
        assertEquals("No habilitado para pagar \n debe  realizar readmisión", total("-2").getTotal());
        assertEquals("Ya tiene pago confirmado", total("-1").getTotal());
        assertEquals("0", total("0").getTotal());
        // A positive total such as 150 gives the amount layout with three rows.
        assertEquals("Estado=Sin observación|--TOTAL A CANCELAR a la  fecha en Bs.--=150|Nota Importante="
                + "El monto puede variar de acuerdo a la fecha u otros parámetros dependiendo del caso|",
                filas(total("150").tagTotal()));
        // Zero is not positive, so it counts as observed and shows the raw 0, while -3 shows its
        // message.
        assertEquals("Estado=Observado|--Observación--=0|", filas(total("0").tagTotal()));
        assertEquals("Estado=Observado|--Observación--=MATRÍCULA NO DISPONIBLE|", filas(total("-3").tagTotal()));
    }

    @Test
    public void estadoSinPagar() {
        EstadoMatricula estado = new EstadoMatricula();
        estado.setEsta_pagado("f");
        estado.setMonto("420");
        // esta_pagado f with monto 420 gives the unpaid state followed by the amount to pay.
        assertEquals("Estado pago=Sin Pago Registrado|--TOTAL A PAGAR en Bs.--=420|", filas(estado.tag()));
    }

    @Test
    @SuppressWarnings("deprecation")
    public void desgloseDeMatricula() {
        Matricula matricula = new Matricula();
        matricula.setDetalle("Gestión 2026");
        matricula.setMontoCarrera("100");
        matricula.setMontoFacultad("50");
        matricula.setMontoUniversidad("200");
        matricula.setTotal("350");
        String[] etiquetas = new String[5];
        String[] valores = new String[5];
        // This form of tag fills the two arrays the caller passes in place; here each holds
        // exactly five entries.
        matricula.tag(etiquetas, valores);
        assertArrayEquals(new String[] {"DETALLES Y DEUDAS:", "A: Cobro por Carrera", "B: Cobro por Facultad",
                "C: Cobro por Universidad", "--TOTAL A PAGAR (A+B+C)--"}, etiquetas);
        assertArrayEquals(new String[] {"Gestión 2026", "100", "50", "200", "350"}, valores);
        // The list form of tag keeps only the total row.
        assertEquals("--TOTAL A PAGAR--=350|", filas(matricula.tag()));
    }
}
