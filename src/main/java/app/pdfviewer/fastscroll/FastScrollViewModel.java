package app.pdfviewer.fastscroll;

import b.o.F;
import b.o.u;

import g.i.b.a.b.m.fa;

public final class FastScrollViewModel extends F implements k.a.b.c_2 {
    /**
     * The page count is held as a String, so formatting happens before setPagesNumber is called.
     */
    public final u<String> pagesNumber = new u<>();

    public final void setPagesNumber(String pagesNumber) {
        this.pagesNumber.b(pagesNumber);
    }

    public final u<String> getPagesNumber() {
        return pagesNumber;
    }

    @Override
    public k.a.b.a_2 getKoin() {
        return fa.a();
    }
}
