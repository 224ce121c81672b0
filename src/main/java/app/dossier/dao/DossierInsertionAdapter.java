package app.dossier.dao;

import b.t.r;

import it.aci.informatica.acisign.model.Dossier;
import it.aci.informatica.acisign.model.Vehicle;

@SuppressWarnings("unchecked")
public class DossierInsertionAdapter extends b.t.b_2 {
    public final DossierDaoImpl dao;

    public DossierInsertionAdapter(DossierDaoImpl dao, r database) {
        super(database);
        this.dao = dao;
    }

    @Override
    public String c() {
        return "INSERT OR REPLACE INTO `Dossier`(`id`,`aciOperatorId`,`dossierState`,`creationDate`,`lastErrorDetail`,`type`,`vin`,`plate`) VALUES (?,?,?,?,?,?,?,?)";
    }

    @Override
    public void a(b.w.a.f_2 statement, Object o) {
        Dossier value = (Dossier) o;
        if (value.getId() == null) {
            statement.a(1);
        } else {
            statement.a(1, value.getId());
        }
        if (value.getAciOperatorId() == null) {
            statement.a(2);
        } else {
            statement.a(2, value.getAciOperatorId());
        }
        final String _tmp;
        _tmp = this.dao.converters.fromDossierState(value.getDossierState());
        if (_tmp == null) {
            statement.a(3);
        } else {
            statement.a(3, _tmp);
        }
        final Long _tmp_1;
        // creationDate goes in as a number through fromDate. A null result is bound as NULL.
        _tmp_1 = this.dao.converters.fromDate(value.getCreationDate());
        if (_tmp_1 == null) {
            statement.a(4);
        } else {
            statement.a(4, _tmp_1.longValue());
        }
        if (value.getLastErrorDetail() == null) {
            statement.a(5);
        } else {
            statement.a(5, value.getLastErrorDetail());
        }
        // The vehicle is flattened into type, vin and plate. A null vehicle writes NULL to all
        // three, and the readers turn that back into a null vehicle.
        final Vehicle _tmp_2;
        _tmp_2 = value.getVehicle();
        if (_tmp_2 != null) {
            final String _tmp_3;
            // Only the vehicle type goes through converters. Vin and plate are written as they
            // are.
            _tmp_3 = this.dao.converters.fromVehicleType(_tmp_2.getType());
            if (_tmp_3 == null) {
                statement.a(6);
            } else {
                statement.a(6, _tmp_3);
            }
            if (_tmp_2.getVin() == null) {
                statement.a(7);
            } else {
                statement.a(7, _tmp_2.getVin());
            }
            if (_tmp_2.getPlate() == null) {
                statement.a(8);
            } else {
                statement.a(8, _tmp_2.getPlate());
            }
        } else {
            statement.a(6);
            statement.a(7);
            statement.a(8);
        }
    }
}
