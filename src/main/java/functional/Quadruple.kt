package functional

/**
Data holder for four values
 **/
data class Quadruple<out A, out B, out C, out D>(
    val first: A,
    val second: B,
    val third: C,
    val quatro: D)
